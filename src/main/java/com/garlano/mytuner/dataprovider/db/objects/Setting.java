package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOSetting;

/**
 * Settings kept in the database, each a text value under a key such as
 * "setting_key.server_timestamp".
 */
public final class Setting {

    private Setting() {
    }

    /** The stored value, or null when the key was never stored. */
    public static String getString(DaoSession daoSession, String key) {
        GDAOSetting setting = daoSession.getGDAOSettingDao().load(key);
        return setting != null ? setting.getValue() : null;
    }

    /** The stored value as a number, or the default when it is missing or not a number. */
    public static long getLong(DaoSession daoSession, String key, long defaultValue) {
        String value = getString(daoSession, key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The home screens' name for {@link #getLong}. */
    public static long get(DaoSession daoSession, String key, long defaultValue) {
        return getLong(daoSession, key, defaultValue);
    }

    public static void put(DaoSession daoSession, String key, String value) {
        daoSession.getGDAOSettingDao().insertOrReplace(new GDAOSetting(key, value));
    }
}
