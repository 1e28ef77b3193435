package com.garlano.ituner;

import android.app.Application;

import androidx.datastore.preferences.protobuf.n0;

import com.garlano.ituner.analytics2.AnalyticsLogger;
import com.garlano.ituner.repositories.hometabs.HomeTabsRepository;
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;

/**
 * Plainest form of the application class, only so that the API clients compile and run before
 * MainApplication.kt comes into the build; delete this file when it does.
 */
public abstract class MainApplication extends Application {
    public static MainApplication instance;

    public HomeTabsRepository homeTabsRepository;

    /** Set by MainApplication.kt; read by the main screen. */
    public AnalyticsLogger analyticsTracker;

    private DaoSession database;

    public synchronized DaoSession getDatabase() {
        if (database == null) {
            database = n0.o(this);
        }
        return database;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        homeTabsRepository = new HomeTabsRepository(this);
    }
}
