package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "app_podcast_event".
 */
public class PodcastPlayEntityDao extends AbstractDao<PodcastPlayEntity, Long> {

    public static final String TABLENAME = "app_podcast_event";

    /**
     * Properties of entity PodcastPlayEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property PodcastId = new Property(1, long.class, "podcastId", false, "podcast");
        public final static Property EpisodeId = new Property(2, long.class, "episodeId", false, "episode");
        public final static Property TimePlayed = new Property(3, Long.class, "timePlayed", false, "time_played");
        public final static Property ConnectingDate = new Property(4, String.class, "connectingDate", false, "start_date");
        public final static Property StartDate = new Property(5, String.class, "startDate", false, "play_date");
        public final static Property Success = new Property(6, boolean.class, "success", false, "success");
    }

    public PodcastPlayEntityDao(DaoConfig config) {
        super(config);
    }

    public PodcastPlayEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"app_podcast_event\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"podcast\" INTEGER NOT NULL," + //
                "\"episode\" INTEGER NOT NULL," + //
                "\"time_played\" INTEGER," + //
                "\"start_date\" TEXT," + //
                "\"play_date\" TEXT," + //
                "\"success\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_podcast_event\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PodcastPlayEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPodcastId());
        stmt.bindLong(3, entity.getEpisodeId());

        Long timePlayed = entity.getTimePlayed();
        if (timePlayed != null) {
            stmt.bindLong(4, timePlayed);
        }

        String connectingDate = entity.getConnectingDate();
        if (connectingDate != null) {
            stmt.bindString(5, connectingDate);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(6, startDate);
        }
        stmt.bindLong(7, entity.getSuccess() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PodcastPlayEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPodcastId());
        stmt.bindLong(3, entity.getEpisodeId());

        Long timePlayed = entity.getTimePlayed();
        if (timePlayed != null) {
            stmt.bindLong(4, timePlayed);
        }

        String connectingDate = entity.getConnectingDate();
        if (connectingDate != null) {
            stmt.bindString(5, connectingDate);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(6, startDate);
        }
        stmt.bindLong(7, entity.getSuccess() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PodcastPlayEntity readEntity(Cursor cursor, int offset) {
        PodcastPlayEntity entity = new PodcastPlayEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // podcastId
            cursor.getLong(offset + 2), // episodeId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timePlayed
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // connectingDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // startDate
            cursor.getShort(offset + 6) != 0 // success
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PodcastPlayEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPodcastId(cursor.getLong(offset + 1));
        entity.setEpisodeId(cursor.getLong(offset + 2));
        entity.setTimePlayed(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setConnectingDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSuccess(cursor.getShort(offset + 6) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(PodcastPlayEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PodcastPlayEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PodcastPlayEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
