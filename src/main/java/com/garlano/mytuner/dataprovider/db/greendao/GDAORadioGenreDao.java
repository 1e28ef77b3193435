package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "radios_genres".
 */
public class GDAORadioGenreDao extends AbstractDao<RadioGenreEntity, Void> {

    public static final String TABLENAME = "radios_genres";

    /**
     * Properties of entity RadioGenreEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Radio = new Property(0, long.class, "radio", false, "radio");
        public final static Property Genre = new Property(1, long.class, "genre", false, "genre");
    }

    public GDAORadioGenreDao(DaoConfig config) {
        super(config);
    }

    public GDAORadioGenreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"radios_genres\" (" + //
                "\"radio\" INTEGER NOT NULL," + //
                "\"genre\" INTEGER NOT NULL);");
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_radios_genres_radio_genre ON \"radios_genres\"" +
                " (\"radio\" ASC,\"genre\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"radios_genres\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RadioGenreEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRadio());
        stmt.bindLong(2, entity.getGenre());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RadioGenreEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRadio());
        stmt.bindLong(2, entity.getGenre());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public RadioGenreEntity readEntity(Cursor cursor, int offset) {
        RadioGenreEntity entity = new RadioGenreEntity( //
            cursor.getLong(offset + 0), // radio
            cursor.getLong(offset + 1) // genre
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RadioGenreEntity entity, int offset) {
        entity.setRadio(cursor.getLong(offset + 0));
        entity.setGenre(cursor.getLong(offset + 1));
     }

    @Override
    protected final Void updateKeyAfterInsert(RadioGenreEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(RadioGenreEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(RadioGenreEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
