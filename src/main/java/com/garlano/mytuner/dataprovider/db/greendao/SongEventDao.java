package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "app_song_event".
 */
public class SongEventDao extends AbstractDao<SongEvent, Long> {

    public static final String TABLENAME = "app_song_event";

    /**
     * Properties of entity SongEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property RadioId = new Property(1, long.class, "radioId", false, "radio");
        public final static Property SongId = new Property(2, long.class, "songId", false, "song");
        public final static Property RawMetadata = new Property(3, String.class, "rawMetadata", false, "metadata");
        public final static Property ActionTaken = new Property(4, boolean.class, "actionTaken", false, "was_zapping");
        public final static Property StartedAt = new Property(5, String.class, "startedAt", false, "start_date");
        public final static Property ReportedAt = new Property(6, String.class, "reportedAt", false, "end_date");
        public final static Property IncreasedVolume = new Property(7, boolean.class, "increasedVolume", false, "increased_volume");
    }

    public SongEventDao(DaoConfig config) {
        super(config);
    }

    public SongEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"app_song_event\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"radio\" INTEGER NOT NULL," + //
                "\"song\" INTEGER NOT NULL," + //
                "\"metadata\" TEXT," + //
                "\"was_zapping\" INTEGER NOT NULL," + //
                "\"start_date\" TEXT," + //
                "\"end_date\" TEXT," + //
                "\"increased_volume\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_song_event\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SongEvent entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRadioId());
        stmt.bindLong(3, entity.getSongId());

        String rawMetadata = entity.getRawMetadata();
        if (rawMetadata != null) {
            stmt.bindString(4, rawMetadata);
        }
        stmt.bindLong(5, entity.getActionTaken() ? 1L : 0L);

        String startedAt = entity.getStartedAt();
        if (startedAt != null) {
            stmt.bindString(6, startedAt);
        }

        String reportedAt = entity.getReportedAt();
        if (reportedAt != null) {
            stmt.bindString(7, reportedAt);
        }
        stmt.bindLong(8, entity.getIncreasedVolume() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SongEvent entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRadioId());
        stmt.bindLong(3, entity.getSongId());

        String rawMetadata = entity.getRawMetadata();
        if (rawMetadata != null) {
            stmt.bindString(4, rawMetadata);
        }
        stmt.bindLong(5, entity.getActionTaken() ? 1L : 0L);

        String startedAt = entity.getStartedAt();
        if (startedAt != null) {
            stmt.bindString(6, startedAt);
        }

        String reportedAt = entity.getReportedAt();
        if (reportedAt != null) {
            stmt.bindString(7, reportedAt);
        }
        stmt.bindLong(8, entity.getIncreasedVolume() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SongEvent readEntity(Cursor cursor, int offset) {
        SongEvent entity = new SongEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // radioId
            cursor.getLong(offset + 2), // songId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rawMetadata
            cursor.getShort(offset + 4) != 0, // actionTaken
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // startedAt
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // reportedAt
            cursor.getShort(offset + 7) != 0 // increasedVolume
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SongEvent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRadioId(cursor.getLong(offset + 1));
        entity.setSongId(cursor.getLong(offset + 2));
        entity.setRawMetadata(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActionTaken(cursor.getShort(offset + 4) != 0);
        entity.setStartedAt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReportedAt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIncreasedVolume(cursor.getShort(offset + 7) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(SongEvent entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SongEvent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SongEvent entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
