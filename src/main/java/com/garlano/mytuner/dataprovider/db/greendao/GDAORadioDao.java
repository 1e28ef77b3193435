package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "radio".
 */
public class GDAORadioDao extends AbstractDao<RadioEntity, Long> {

    public static final String TABLENAME = "radio";

    /**
     * Properties of entity RadioEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Ord = new Property(2, int.class, "ord", false, "ord");
        public final static Property Country = new Property(3, long.class, "country", false, "country");
        public final static Property Image_url = new Property(4, String.class, "image_url", false, "image_url");
        public final static Property Has_metadata = new Property(5, boolean.class, "has_metadata", false, "has_metadata");
        public final static Property Hidden = new Property(6, boolean.class, "hidden", false, "hidden");
        public final static Property Ignore_metadata = new Property(7, boolean.class, "ignore_metadata", false, "ignore_metadata");
        public final static Property Geolocation_codes = new Property(8, String.class, "geolocation_codes", false, "geolocation_codes");
        public final static Property Regional_slug = new Property(9, String.class, "regional_slug", false, "regional_slug");
        public final static Property Status = new Property(10, String.class, "status", false, "status");
    }

    private DaoSession daoSession;

    public GDAORadioDao(DaoConfig config) {
        super(config);
    }

    public GDAORadioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"radio\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + //
                "\"name\" TEXT," + //
                "\"ord\" INTEGER NOT NULL," + //
                "\"country\" INTEGER NOT NULL," + //
                "\"image_url\" TEXT," + //
                "\"has_metadata\" INTEGER NOT NULL," + //
                "\"hidden\" INTEGER NOT NULL," + //
                "\"ignore_metadata\" INTEGER NOT NULL," + //
                "\"geolocation_codes\" TEXT," + //
                "\"regional_slug\" TEXT," + //
                "\"status\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"radio\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RadioEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getOrd());
        stmt.bindLong(4, entity.getCountry());

        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(5, image_url);
        }
        stmt.bindLong(6, entity.getHas_metadata() ? 1L : 0L);
        stmt.bindLong(7, entity.getHidden() ? 1L : 0L);
        stmt.bindLong(8, entity.getIgnore_metadata() ? 1L : 0L);

        String geolocation_codes = entity.getGeolocation_codes();
        if (geolocation_codes != null) {
            stmt.bindString(9, geolocation_codes);
        }

        String regional_slug = entity.getRegional_slug();
        if (regional_slug != null) {
            stmt.bindString(10, regional_slug);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RadioEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getOrd());
        stmt.bindLong(4, entity.getCountry());

        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(5, image_url);
        }
        stmt.bindLong(6, entity.getHas_metadata() ? 1L : 0L);
        stmt.bindLong(7, entity.getHidden() ? 1L : 0L);
        stmt.bindLong(8, entity.getIgnore_metadata() ? 1L : 0L);

        String geolocation_codes = entity.getGeolocation_codes();
        if (geolocation_codes != null) {
            stmt.bindString(9, geolocation_codes);
        }

        String regional_slug = entity.getRegional_slug();
        if (regional_slug != null) {
            stmt.bindString(10, regional_slug);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }
    }

    @Override
    protected final void attachEntity(RadioEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RadioEntity readEntity(Cursor cursor, int offset) {
        RadioEntity entity = new RadioEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // ord
            cursor.getLong(offset + 3), // country
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // image_url
            cursor.getShort(offset + 5) != 0, // has_metadata
            cursor.getShort(offset + 6) != 0, // hidden
            cursor.getShort(offset + 7) != 0, // ignore_metadata
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // geolocation_codes
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // regional_slug
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RadioEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrd(cursor.getInt(offset + 2));
        entity.setCountry(cursor.getLong(offset + 3));
        entity.setImage_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHas_metadata(cursor.getShort(offset + 5) != 0);
        entity.setHidden(cursor.getShort(offset + 6) != 0);
        entity.setIgnore_metadata(cursor.getShort(offset + 7) != 0);
        entity.setGeolocation_codes(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRegional_slug(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(RadioEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RadioEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RadioEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
