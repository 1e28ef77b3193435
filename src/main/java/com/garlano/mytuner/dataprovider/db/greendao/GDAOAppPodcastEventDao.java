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
public class GDAOAppPodcastEventDao extends AbstractDao<GDAOAppPodcastEvent, Long> {

    public static final String TABLENAME = "app_podcast_event";

    /**
     * Properties of entity GDAOAppPodcastEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Podcast = new Property(1, long.class, "podcast", false, "podcast");
        public final static Property Episode = new Property(2, long.class, "episode", false, "episode");
        public final static Property Time_played = new Property(3, Long.class, "time_played", false, "time_played");
        public final static Property Start_date = new Property(4, String.class, "start_date", false, "start_date");
        public final static Property Play_date = new Property(5, String.class, "play_date", false, "play_date");
        public final static Property Success = new Property(6, boolean.class, "success", false, "success");
    }

    public GDAOAppPodcastEventDao(DaoConfig config) {
        super(config);
    }

    public GDAOAppPodcastEventDao(DaoConfig config, DaoSession daoSession) {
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
    protected final void bindValues(DatabaseStatement stmt, GDAOAppPodcastEvent entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPodcast());
        stmt.bindLong(3, entity.getEpisode());

        Long time_played = entity.getTime_played();
        if (time_played != null) {
            stmt.bindLong(4, time_played);
        }

        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(5, start_date);
        }

        String play_date = entity.getPlay_date();
        if (play_date != null) {
            stmt.bindString(6, play_date);
        }
        stmt.bindLong(7, entity.getSuccess() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GDAOAppPodcastEvent entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPodcast());
        stmt.bindLong(3, entity.getEpisode());

        Long time_played = entity.getTime_played();
        if (time_played != null) {
            stmt.bindLong(4, time_played);
        }

        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(5, start_date);
        }

        String play_date = entity.getPlay_date();
        if (play_date != null) {
            stmt.bindString(6, play_date);
        }
        stmt.bindLong(7, entity.getSuccess() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GDAOAppPodcastEvent readEntity(Cursor cursor, int offset) {
        GDAOAppPodcastEvent entity = new GDAOAppPodcastEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // podcast
            cursor.getLong(offset + 2), // episode
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // time_played
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // start_date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // play_date
            cursor.getShort(offset + 6) != 0 // success
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GDAOAppPodcastEvent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPodcast(cursor.getLong(offset + 1));
        entity.setEpisode(cursor.getLong(offset + 2));
        entity.setTime_played(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStart_date(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlay_date(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSuccess(cursor.getShort(offset + 6) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(GDAOAppPodcastEvent entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GDAOAppPodcastEvent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GDAOAppPodcastEvent entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
