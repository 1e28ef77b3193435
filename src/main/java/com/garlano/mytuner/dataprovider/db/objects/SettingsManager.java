package com.garlano.mytuner.dataprovider.db.objects;

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;

/**
 * The catalogue sync's access to the database settings.
 */
public final class SettingsManager {

    private SettingsManager() {
    }

    /** The locale of the last full catalogue, or null before the first one. */
    public static String getCurrentLocale(DaoSession daoSession) {
        return Setting.getString(daoSession, "setting_key.current_locale");
    }

    public static void putValue(DaoSession daoSession, String key, String value) {
        Setting.put(daoSession, key, value);
    }
}
