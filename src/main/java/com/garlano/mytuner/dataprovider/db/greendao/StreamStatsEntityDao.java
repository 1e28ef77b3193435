package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "app_playback_event".
 */
public class StreamStatsEntityDao extends AbstractDao<StreamStatsEntity, Long> {

    public static final String TABLENAME = "app_playback_event";

    /**
     * Properties of entity StreamStatsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property RadioId = new Property(1, long.class, "radioId", false, "radio");
        public final static Property StreamId = new Property(2, long.class, "streamId", false, "stream");
        public final static Property Success = new Property(3, boolean.class, "success", false, "success");
        public final static Property ConnectingDate = new Property(4, String.class, "connectingDate", false, "start_date");
        public final static Property StartDate = new Property(5, String.class, "startDate", false, "play_date");
        public final static Property EndDate = new Property(6, String.class, "endDate", false, "end_date");
        public final static Property ErrorDescription = new Property(7, String.class, "errorDescription", false, "error_description");
        public final static Property HasMetadata = new Property(8, boolean.class, "hasMetadata", false, "metadata");
        public final static Property Source = new Property(9, String.class, "source", false, "source");
    }

    public StreamStatsEntityDao(DaoConfig config) {
        super(config);
    }

    public StreamStatsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"app_playback_event\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"radio\" INTEGER NOT NULL," + //
                "\"stream\" INTEGER NOT NULL," + //
                "\"success\" INTEGER NOT NULL," + //
                "\"start_date\" TEXT," + //
                "\"play_date\" TEXT," + //
                "\"end_date\" TEXT," + //
                "\"error_description\" TEXT," + //
                "\"metadata\" INTEGER NOT NULL," + //
                "\"source\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_playback_event\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StreamStatsEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRadioId());
        stmt.bindLong(3, entity.getStreamId());
        stmt.bindLong(4, entity.getSuccess() ? 1L : 0L);

        String connectingDate = entity.getConnectingDate();
        if (connectingDate != null) {
            stmt.bindString(5, connectingDate);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(6, startDate);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(7, endDate);
        }

        String errorDescription = entity.getErrorDescription();
        if (errorDescription != null) {
            stmt.bindString(8, errorDescription);
        }
        stmt.bindLong(9, entity.getHasMetadata() ? 1L : 0L);

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(10, source);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StreamStatsEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRadioId());
        stmt.bindLong(3, entity.getStreamId());
        stmt.bindLong(4, entity.getSuccess() ? 1L : 0L);

        String connectingDate = entity.getConnectingDate();
        if (connectingDate != null) {
            stmt.bindString(5, connectingDate);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(6, startDate);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(7, endDate);
        }

        String errorDescription = entity.getErrorDescription();
        if (errorDescription != null) {
            stmt.bindString(8, errorDescription);
        }
        stmt.bindLong(9, entity.getHasMetadata() ? 1L : 0L);

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(10, source);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StreamStatsEntity readEntity(Cursor cursor, int offset) {
        StreamStatsEntity entity = new StreamStatsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // radioId
            cursor.getLong(offset + 2), // streamId
            cursor.getShort(offset + 3) != 0, // success
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // connectingDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // startDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // endDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // errorDescription
            cursor.getShort(offset + 8) != 0, // hasMetadata
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // source
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StreamStatsEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRadioId(cursor.getLong(offset + 1));
        entity.setStreamId(cursor.getLong(offset + 2));
        entity.setSuccess(cursor.getShort(offset + 3) != 0);
        entity.setConnectingDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEndDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setErrorDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHasMetadata(cursor.getShort(offset + 8) != 0);
        entity.setSource(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(StreamStatsEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StreamStatsEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StreamStatsEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
