package com.garlano.ituner;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Passes a fixed message to FirebaseCrashlytics.getInstance().log when the owner is created,
 * paused and resumed. Stop and destroy are not reported.
 */
public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    @Override
    public final void onCreate(LifecycleOwner owner) {
        FirebaseCrashlytics.getInstance().log("Lifecycle app created");
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        FirebaseCrashlytics.getInstance().log("Lifecycle app paused (background)");
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        FirebaseCrashlytics.getInstance().log("Lifecycle app resumed (foreground)");
    }
}
