package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "app_usage_event".
 */
public class SessionRecordDao extends AbstractDao<SessionRecord, Long> {

    public static final String TABLENAME = "app_usage_event";

    /**
     * Properties of entity SessionRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property SessionNumber = new Property(1, String.class, "sessionNumber", false, "session_id");
        public final static Property Timestamp = new Property(2, String.class, "timestamp", false, "date");
        public final static Property IsStart = new Property(3, boolean.class, "isStart", false, "startup");
    }

    public SessionRecordDao(DaoConfig config) {
        super(config);
    }

    public SessionRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"app_usage_event\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"session_id\" TEXT," + //
                "\"date\" TEXT," + //
                "\"startup\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_usage_event\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sessionNumber = entity.getSessionNumber();
        if (sessionNumber != null) {
            stmt.bindString(2, sessionNumber);
        }

        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(3, timestamp);
        }
        stmt.bindLong(4, entity.getIsStart() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sessionNumber = entity.getSessionNumber();
        if (sessionNumber != null) {
            stmt.bindString(2, sessionNumber);
        }

        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(3, timestamp);
        }
        stmt.bindLong(4, entity.getIsStart() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SessionRecord readEntity(Cursor cursor, int offset) {
        SessionRecord entity = new SessionRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sessionNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // timestamp
            cursor.getShort(offset + 3) != 0 // isStart
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SessionRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimestamp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsStart(cursor.getShort(offset + 3) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(SessionRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SessionRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SessionRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
