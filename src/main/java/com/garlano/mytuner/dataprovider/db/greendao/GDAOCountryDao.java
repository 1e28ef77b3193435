package com.garlano.mytuner.dataprovider.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "country".
 */
public class GDAOCountryDao extends AbstractDao<GDAOCountry, Long> {

    public static final String TABLENAME = "country";

    /**
     * Properties of entity GDAOCountry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Flag_url = new Property(2, String.class, "flag_url", false, "flag_url");
        public final static Property Code = new Property(3, String.class, "code", false, "code");
        public final static Property Use_states = new Property(4, boolean.class, "use_states", false, "use_states");
        public final static Property Show_in_list = new Property(5, boolean.class, "show_in_list", false, "show_in_list");
    }

    public GDAOCountryDao(DaoConfig config) {
        super(config);
    }

    public GDAOCountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"country\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + //
                "\"name\" TEXT," + //
                "\"flag_url\" TEXT," + //
                "\"code\" TEXT," + //
                "\"use_states\" INTEGER NOT NULL," + //
                "\"show_in_list\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"country\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GDAOCountry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String flag_url = entity.getFlag_url();
        if (flag_url != null) {
            stmt.bindString(3, flag_url);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
        stmt.bindLong(5, entity.getUse_states() ? 1L : 0L);
        stmt.bindLong(6, entity.getShow_in_list() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GDAOCountry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String flag_url = entity.getFlag_url();
        if (flag_url != null) {
            stmt.bindString(3, flag_url);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
        stmt.bindLong(5, entity.getUse_states() ? 1L : 0L);
        stmt.bindLong(6, entity.getShow_in_list() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GDAOCountry readEntity(Cursor cursor, int offset) {
        GDAOCountry entity = new GDAOCountry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // flag_url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
            cursor.getShort(offset + 4) != 0, // use_states
            cursor.getShort(offset + 5) != 0 // show_in_list
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GDAOCountry entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFlag_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUse_states(cursor.getShort(offset + 4) != 0);
        entity.setShow_in_list(cursor.getShort(offset + 5) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(GDAOCountry entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GDAOCountry entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GDAOCountry entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
