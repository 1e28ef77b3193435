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
public class GDAOAppPlaybackEventDao extends AbstractDao<GDAOAppPlaybackEvent, Long> {

    public static final String TABLENAME = "app_playback_event";

    /**
     * Properties of entity GDAOAppPlaybackEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Error_code = new Property(1, String.class, "error_code", false, "error_code");
        public final static Property Error_domain = new Property(2, String.class, "error_domain", false, "error_domain");
        public final static Property Error_description = new Property(3, String.class, "error_description", false, "error_description");
        public final static Property Stream = new Property(4, long.class, "stream", false, "stream");
        public final static Property Success = new Property(5, boolean.class, "success", false, "success");
        public final static Property Radio = new Property(6, long.class, "radio", false, "radio");
        public final static Property Start_date = new Property(7, String.class, "start_date", false, "start_date");
        public final static Property End_date = new Property(8, String.class, "end_date", false, "end_date");
        public final static Property Play_date = new Property(9, String.class, "play_date", false, "play_date");
        public final static Property Metadata = new Property(10, boolean.class, "metadata", false, "metadata");
        public final static Property Source = new Property(11, String.class, "source", false, "source");
    }

    public GDAOAppPlaybackEventDao(DaoConfig config) {
        super(config);
    }

    public GDAOAppPlaybackEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"app_playback_event\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"error_code\" TEXT," + //
                "\"error_domain\" TEXT," + //
                "\"error_description\" TEXT," + //
                "\"stream\" INTEGER NOT NULL," + //
                "\"success\" INTEGER NOT NULL," + //
                "\"radio\" INTEGER NOT NULL," + //
                "\"start_date\" TEXT," + //
                "\"end_date\" TEXT," + //
                "\"play_date\" TEXT," + //
                "\"metadata\" INTEGER NOT NULL," + //
                "\"source\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_playback_event\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GDAOAppPlaybackEvent entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String error_code = entity.getError_code();
        if (error_code != null) {
            stmt.bindString(2, error_code);
        }

        String error_domain = entity.getError_domain();
        if (error_domain != null) {
            stmt.bindString(3, error_domain);
        }

        String error_description = entity.getError_description();
        if (error_description != null) {
            stmt.bindString(4, error_description);
        }
        stmt.bindLong(5, entity.getStream());
        stmt.bindLong(6, entity.getSuccess() ? 1L : 0L);
        stmt.bindLong(7, entity.getRadio());

        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(8, start_date);
        }

        String end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindString(9, end_date);
        }

        String play_date = entity.getPlay_date();
        if (play_date != null) {
            stmt.bindString(10, play_date);
        }
        stmt.bindLong(11, entity.getMetadata() ? 1L : 0L);

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(12, source);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GDAOAppPlaybackEvent entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String error_code = entity.getError_code();
        if (error_code != null) {
            stmt.bindString(2, error_code);
        }

        String error_domain = entity.getError_domain();
        if (error_domain != null) {
            stmt.bindString(3, error_domain);
        }

        String error_description = entity.getError_description();
        if (error_description != null) {
            stmt.bindString(4, error_description);
        }
        stmt.bindLong(5, entity.getStream());
        stmt.bindLong(6, entity.getSuccess() ? 1L : 0L);
        stmt.bindLong(7, entity.getRadio());

        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(8, start_date);
        }

        String end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindString(9, end_date);
        }

        String play_date = entity.getPlay_date();
        if (play_date != null) {
            stmt.bindString(10, play_date);
        }
        stmt.bindLong(11, entity.getMetadata() ? 1L : 0L);

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(12, source);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GDAOAppPlaybackEvent readEntity(Cursor cursor, int offset) {
        GDAOAppPlaybackEvent entity = new GDAOAppPlaybackEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // error_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // error_domain
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // error_description
            cursor.getLong(offset + 4), // stream
            cursor.getShort(offset + 5) != 0, // success
            cursor.getLong(offset + 6), // radio
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // start_date
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // end_date
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // play_date
            cursor.getShort(offset + 10) != 0, // metadata
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // source
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GDAOAppPlaybackEvent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setError_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setError_domain(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setError_description(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStream(cursor.getLong(offset + 4));
        entity.setSuccess(cursor.getShort(offset + 5) != 0);
        entity.setRadio(cursor.getLong(offset + 6));
        entity.setStart_date(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEnd_date(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlay_date(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMetadata(cursor.getShort(offset + 10) != 0);
        entity.setSource(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    @Override
    protected final Long updateKeyAfterInsert(GDAOAppPlaybackEvent entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GDAOAppPlaybackEvent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GDAOAppPlaybackEvent entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
