package com.garlano.ituner;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Passes a fixed message to com.google.firebase.crashlytics.c.a().b when the owner is created,
 * paused and resumed. Stop and destroy are not reported.
 */
public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    @Override
    public final void onCreate(LifecycleOwner owner) {
        com.google.firebase.crashlytics.c.a().b("Lifecycle app created");
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        com.google.firebase.crashlytics.c.a().b("Lifecycle app paused (background)");
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        com.google.firebase.crashlytics.c.a().b("Lifecycle app resumed (foreground)");
    }
}
