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
public class SongHistoryEntityDao extends AbstractDao<SongHistoryEntity, Long> {

    public static final String TABLENAME = "app_song_event";

    /**
     * Properties of entity SongHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property RadioId = new Property(1, long.class, "radioId", false, "radio");
        public final static Property SongId = new Property(2, long.class, "songId", false, "song");
        public final static Property Metadata = new Property(3, String.class, "metadata", false, "metadata");
        public final static Property WasZapping = new Property(4, boolean.class, "wasZapping", false, "was_zapping");
        public final static Property StartDate = new Property(5, String.class, "startDate", false, "start_date");
        public final static Property EndDate = new Property(6, String.class, "endDate", false, "end_date");
        public final static Property IncreasedVolume = new Property(7, boolean.class, "increasedVolume", false, "increased_volume");
    }

    public SongHistoryEntityDao(DaoConfig config) {
        super(config);
    }

    public SongHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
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
    protected final void bindValues(DatabaseStatement stmt, SongHistoryEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRadioId());
        stmt.bindLong(3, entity.getSongId());

        String metadata = entity.getMetadata();
        if (metadata != null) {
            stmt.bindString(4, metadata);
        }
        stmt.bindLong(5, entity.getWasZapping() ? 1L : 0L);

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(6, startDate);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(7, endDate);
        }
        stmt.bindLong(8, entity.getIncreasedVolume() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SongHistoryEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRadioId());
        stmt.bindLong(3, entity.getSongId());

        String metadata = entity.getMetadata();
        if (metadata != null) {
            stmt.bindString(4, metadata);
        }
        stmt.bindLong(5, entity.getWasZapping() ? 1L : 0L);

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(6, startDate);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(7, endDate);
        }
        stmt.bindLong(8, entity.getIncreasedVolume() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SongHistoryEntity readEntity(Cursor cursor, int offset) {
        SongHistoryEntity entity = new SongHistoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // radioId
            cursor.getLong(offset + 2), // songId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // metadata
            cursor.getShort(offset + 4) != 0, // wasZapping
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // startDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // endDate
            cursor.getShort(offset + 7) != 0 // increasedVolume
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SongHistoryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRadioId(cursor.getLong(offset + 1));
        entity.setSongId(cursor.getLong(offset + 2));
        entity.setMetadata(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWasZapping(cursor.getShort(offset + 4) != 0);
        entity.setStartDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEndDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIncreasedVolume(cursor.getShort(offset + 7) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(SongHistoryEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SongHistoryEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SongHistoryEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
