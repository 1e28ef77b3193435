package com.garlano.ituner.appunlock;

/** The app's purchase state as the settings manager asks it: whether the app has been bought. */
public interface AppUnlockRepository {
    boolean isAppPurchased();
}
