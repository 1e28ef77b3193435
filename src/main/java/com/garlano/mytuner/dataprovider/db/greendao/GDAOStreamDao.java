package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "stream".
 */
public class GDAOStreamDao extends AbstractDao<GDAOStream, Long> {

    public static final String TABLENAME = "stream";

    /**
     * Properties of entity GDAOStream.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Radio = new Property(1, long.class, "radio", false, "radio");
        public final static Property Quality = new Property(2, int.class, "quality", false, "quality");
        public final static Property Url = new Property(3, String.class, "url", false, "url");
        public final static Property Rank = new Property(4, int.class, "rank", false, "rank");
    }

    public GDAOStreamDao(DaoConfig config) {
        super(config);
    }

    public GDAOStreamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"stream\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + //
                "\"radio\" INTEGER NOT NULL," + //
                "\"quality\" INTEGER NOT NULL," + //
                "\"url\" TEXT," + //
                "\"rank\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"stream\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GDAOStream entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRadio());
        stmt.bindLong(3, entity.getQuality());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        stmt.bindLong(5, entity.getRank());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GDAOStream entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRadio());
        stmt.bindLong(3, entity.getQuality());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        stmt.bindLong(5, entity.getRank());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GDAOStream readEntity(Cursor cursor, int offset) {
        GDAOStream entity = new GDAOStream( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // radio
            cursor.getInt(offset + 2), // quality
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.getInt(offset + 4) // rank
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GDAOStream entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRadio(cursor.getLong(offset + 1));
        entity.setQuality(cursor.getInt(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRank(cursor.getInt(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(GDAOStream entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GDAOStream entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GDAOStream entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
