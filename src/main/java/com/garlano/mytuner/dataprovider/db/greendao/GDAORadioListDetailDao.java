package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "radio_list_detail".
 */
public class GDAORadioListDetailDao extends AbstractDao<RadioListDetailEntity, Void> {

    public static final String TABLENAME = "radio_list_detail";

    /**
     * Properties of entity RadioListDetailEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Radio_list = new Property(0, long.class, "radio_list", false, "radio_list");
        public final static Property Radio = new Property(1, long.class, "radio", false, "radio");
        public final static Property Rank = new Property(2, int.class, "rank", false, "rank");
    }

    public GDAORadioListDetailDao(DaoConfig config) {
        super(config);
    }

    public GDAORadioListDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"radio_list_detail\" (" + //
                "\"radio_list\" INTEGER NOT NULL," + //
                "\"radio\" INTEGER NOT NULL," + //
                "\"rank\" INTEGER NOT NULL);");
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_radio_list_detail_radio_list_radio ON \"radio_list_detail\"" +
                " (\"radio_list\" ASC,\"radio\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"radio_list_detail\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RadioListDetailEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRadio_list());
        stmt.bindLong(2, entity.getRadio());
        stmt.bindLong(3, entity.getRank());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RadioListDetailEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRadio_list());
        stmt.bindLong(2, entity.getRadio());
        stmt.bindLong(3, entity.getRank());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public RadioListDetailEntity readEntity(Cursor cursor, int offset) {
        RadioListDetailEntity entity = new RadioListDetailEntity( //
            cursor.getLong(offset + 0), // radio_list
            cursor.getLong(offset + 1), // radio
            cursor.getInt(offset + 2) // rank
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RadioListDetailEntity entity, int offset) {
        entity.setRadio_list(cursor.getLong(offset + 0));
        entity.setRadio(cursor.getLong(offset + 1));
        entity.setRank(cursor.getInt(offset + 2));
     }

    @Override
    protected final Void updateKeyAfterInsert(RadioListDetailEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(RadioListDetailEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(RadioListDetailEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
