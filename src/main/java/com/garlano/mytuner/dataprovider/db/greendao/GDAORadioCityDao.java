package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "radios_cities".
 */
public class GDAORadioCityDao extends AbstractDao<RadioCityEntity, Void> {

    public static final String TABLENAME = "radios_cities";

    /**
     * Properties of entity RadioCityEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Radio = new Property(0, long.class, "radio", false, "radio");
        public final static Property City = new Property(1, long.class, "city", false, "city");
        public final static Property Frequency = new Property(2, String.class, "frequency", false, "frequency");
    }

    public GDAORadioCityDao(DaoConfig config) {
        super(config);
    }

    public GDAORadioCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"radios_cities\" (" + //
                "\"radio\" INTEGER NOT NULL," + //
                "\"city\" INTEGER NOT NULL," + //
                "\"frequency\" TEXT);");
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_radios_cities_radio_city ON \"radios_cities\"" +
                " (\"radio\" ASC,\"city\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"radios_cities\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RadioCityEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRadio());
        stmt.bindLong(2, entity.getCity());

        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(3, frequency);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RadioCityEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRadio());
        stmt.bindLong(2, entity.getCity());

        String frequency = entity.getFrequency();
        if (frequency != null) {
            stmt.bindString(3, frequency);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public RadioCityEntity readEntity(Cursor cursor, int offset) {
        RadioCityEntity entity = new RadioCityEntity( //
            cursor.getLong(offset + 0), // radio
            cursor.getLong(offset + 1), // city
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // frequency
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RadioCityEntity entity, int offset) {
        entity.setRadio(cursor.getLong(offset + 0));
        entity.setCity(cursor.getLong(offset + 1));
        entity.setFrequency(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Void updateKeyAfterInsert(RadioCityEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(RadioCityEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(RadioCityEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
