package com.garlano.ituner;

import android.app.Application;

/**
 * Plainest form of the application class, only so that the API clients compile and run before
 * MainApplication.kt comes into the build; delete this file when it does.
 */
public abstract class MainApplication extends Application {
    public static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
