package com.garlano.ituner.application.foreground;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.media.d;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts started activities across the process, so the app counts as foreground while at least one
 * activity that is not ignored is started.
 */
public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    /** Tracks the number of started activities across the process. */
    public final d state;

    /** Receives the foreground and background transitions. */
    public final d handler;

    public ForegroundTracker(d state, d handler) {
        this.state = state;
        this.handler = handler;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (shouldIgnore(state, activity)) return;

        // Only the rise from zero to one notifies, so starting a second activity does not report
        // foreground again.
        if (((AtomicInteger) state.a).incrementAndGet() == 1) {
            handler.l(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (shouldIgnore(state, activity)) return;

        // Only the drop to zero notifies, so moving between activities does not report background
        // when the next one starts before the previous one stops.
        if (((AtomicInteger) state.a).decrementAndGet() == 0) {
            handler.k();
        }
    }

    // Lifecycle methods we don't care about.

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Decides whether the given {@code activity}
     * doesn't count towards the application foreground count and should be ignored.
     *
     * @param state the {@link d} component
     * @param activity the activity to inspect
     *
     * @return a value indicating whether to ignore the given {@code activity} or not
     */
    private static boolean shouldIgnore(d state, Activity activity) {
        // Matches the exact runtime class, so a subclass of an ignored class is still counted.
        return ((List) state.b).contains(activity.getClass());
    }
}
