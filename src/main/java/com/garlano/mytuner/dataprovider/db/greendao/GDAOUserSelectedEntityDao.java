package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "user_selected_entities".
 */
public class GDAOUserSelectedEntityDao extends AbstractDao<GDAOUserSelectedEntity, Void> {

    public static final String TABLENAME = "user_selected_entities";

    /**
     * Properties of entity GDAOUserSelectedEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, long.class, "id", false, "id");
        public final static Property Type = new Property(1, int.class, "type", false, "type");
        public final static Property Subtype = new Property(2, int.class, "subtype", false, "subtype");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "timestamp");
    }

    public GDAOUserSelectedEntityDao(DaoConfig config) {
        super(config);
    }

    public GDAOUserSelectedEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"user_selected_entities\" (" + //
                "\"id\" INTEGER NOT NULL," + //
                "\"type\" INTEGER NOT NULL," + //
                "\"subtype\" INTEGER NOT NULL," + //
                "\"timestamp\" INTEGER NOT NULL);");
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_user_selected_entities_id_type_subtype ON \"user_selected_entities\"" +
                " (\"id\" ASC,\"type\" ASC,\"subtype\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_selected_entities\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GDAOUserSelectedEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getSubtype());
        stmt.bindLong(4, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GDAOUserSelectedEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getSubtype());
        stmt.bindLong(4, entity.getTimestamp());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public GDAOUserSelectedEntity readEntity(Cursor cursor, int offset) {
        GDAOUserSelectedEntity entity = new GDAOUserSelectedEntity( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.getInt(offset + 2), // subtype
            cursor.getLong(offset + 3) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GDAOUserSelectedEntity entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setSubtype(cursor.getInt(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
     }

    @Override
    protected final Void updateKeyAfterInsert(GDAOUserSelectedEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(GDAOUserSelectedEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(GDAOUserSelectedEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
