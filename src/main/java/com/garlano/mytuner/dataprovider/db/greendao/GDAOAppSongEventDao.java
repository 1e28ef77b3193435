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
public class GDAOAppSongEventDao extends AbstractDao<GDAOAppSongEvent, Long> {

    public static final String TABLENAME = "app_song_event";

    /**
     * Properties of entity GDAOAppSongEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Radio = new Property(1, long.class, "radio", false, "radio");
        public final static Property Song = new Property(2, long.class, "song", false, "song");
        public final static Property Metadata = new Property(3, String.class, "metadata", false, "metadata");
        public final static Property Was_zapping = new Property(4, boolean.class, "was_zapping", false, "was_zapping");
        public final static Property Start_date = new Property(5, String.class, "start_date", false, "start_date");
        public final static Property End_date = new Property(6, String.class, "end_date", false, "end_date");
        public final static Property Increased_volume = new Property(7, boolean.class, "increased_volume", false, "increased_volume");
    }

    public GDAOAppSongEventDao(DaoConfig config) {
        super(config);
    }

    public GDAOAppSongEventDao(DaoConfig config, DaoSession daoSession) {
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
    protected final void bindValues(DatabaseStatement stmt, GDAOAppSongEvent entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRadio());
        stmt.bindLong(3, entity.getSong());

        String metadata = entity.getMetadata();
        if (metadata != null) {
            stmt.bindString(4, metadata);
        }
        stmt.bindLong(5, entity.getWas_zapping() ? 1L : 0L);

        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(6, start_date);
        }

        String end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindString(7, end_date);
        }
        stmt.bindLong(8, entity.getIncreased_volume() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GDAOAppSongEvent entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRadio());
        stmt.bindLong(3, entity.getSong());

        String metadata = entity.getMetadata();
        if (metadata != null) {
            stmt.bindString(4, metadata);
        }
        stmt.bindLong(5, entity.getWas_zapping() ? 1L : 0L);

        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(6, start_date);
        }

        String end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindString(7, end_date);
        }
        stmt.bindLong(8, entity.getIncreased_volume() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GDAOAppSongEvent readEntity(Cursor cursor, int offset) {
        GDAOAppSongEvent entity = new GDAOAppSongEvent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // radio
            cursor.getLong(offset + 2), // song
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // metadata
            cursor.getShort(offset + 4) != 0, // was_zapping
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // start_date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // end_date
            cursor.getShort(offset + 7) != 0 // increased_volume
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GDAOAppSongEvent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRadio(cursor.getLong(offset + 1));
        entity.setSong(cursor.getLong(offset + 2));
        entity.setMetadata(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWas_zapping(cursor.getShort(offset + 4) != 0);
        entity.setStart_date(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEnd_date(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIncreased_volume(cursor.getShort(offset + 7) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(GDAOAppSongEvent entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GDAOAppSongEvent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GDAOAppSongEvent entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
