/*
 * Follows ad activities through their lifecycle and reports how each one ended. onActivityCreated
 * reads AUTO_CLOSE_SECONDS, arms the tracker and launches delayedActivityFinisher on the main
 * dispatcher with that delay, this tracker and the activity. onActivityDestroyed cancels that job
 * and uses autoCloseFired to pick an auto-closed or a closed-by-user event. The job and both flags
 * are single fields, so the tracker holds state for one ad activity at a time.
 */
package com.garlano.ituner;

import com.garlano.ituner.ad.AdManager;
import com.garlano.ituner.analytics2.AnalyticsLogger;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.GlobalScope;
import timber.log.Timber;

public final class InterstitialAutoCloseTracker implements android.app.Application.ActivityLifecycleCallbacks {
    /**
     * Set when an ad activity is created, then cancelled and cleared when it is destroyed.
     */
    public volatile Job autoCloseJob;
    public final MainApplication app;
    /**
     * True only when the last created ad activity got a delay of at least 5 seconds; while it is
     * false, onActivityDestroyed does nothing.
     */
    public final AtomicBoolean autoCloseArmed = new AtomicBoolean(false);
    /**
     * Reset to false on each arming; onActivityDestroyed reads it to choose between the
     * auto-closed and closed-by-user events.
     */
    public final AtomicBoolean autoCloseFired = new AtomicBoolean(false);

    public InterstitialAutoCloseTracker(MainApplication mainApplication) {
        this.app = mainApplication;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(android.app.Activity activity, android.os.Bundle bundle) {
        if (!AdManager.isAdActivity(activity)) {
            return;
        }
        com.google.firebase.remoteconfig.FirebaseRemoteConfigValue autoCloseValue = com.google.firebase.remoteconfig.b.e().h_3.d("AUTO_CLOSE_SECONDS");
        int valueSource = autoCloseValue.b;
        // 15 seconds unless the value comes from source 1 or 2
        final int AUTO_CLOSE_SECONDS;
        if (valueSource != 1 && valueSource != 2) {
            AUTO_CLOSE_SECONDS = 15;
        } else {
            // The (int) cast truncates the configured number. Example: a value of 3 from source 2
            // fails the check below, disarms the tracker and launches no job, while any other
            // source gives 15.
            AUTO_CLOSE_SECONDS = (int) autoCloseValue.c();
        }
        if (AUTO_CLOSE_SECONDS < 5) {
            this.autoCloseArmed.set(false);
            return;
        }
        this.autoCloseArmed.set(true);
        this.autoCloseFired.set(false);
        AnalyticsLogger analyticsTracker = this.app.analyticsTracker;
        Timber.d("beganShowingAutoCloseInterstitial()");
        org.jsoup.helper.b.t(null, "MONITOR_INTERSTITIAL_SHOWN", analyticsTracker.providers);
        // GlobalScope ties the job to no lifecycle, so the cancel in onActivityDestroyed is the
        // only place this class stops it.
        this.autoCloseJob = kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, DelayedActivityFinisherKt.delayedActivityFinisher(AUTO_CLOSE_SECONDS, this, activity));
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(android.app.Activity activity) {
        if (AdManager.isAdActivity(activity) && this.autoCloseArmed.get()) {
            if (this.autoCloseJob != null) {
                // Reading the volatile field once into a local makes the null check and the cancel
                // act on the same job.
                Job t0Var = this.autoCloseJob;
                if (t0Var != null) {
                    t0Var.cancel(null);
                }
                this.autoCloseJob = null;
            }
            if (this.autoCloseFired.get()) {
                AnalyticsLogger analyticsTracker = this.app.analyticsTracker;
                Timber.d("autoClosedInterstitial()");
                org.jsoup.helper.b.t(null, "MONITOR_INTERSTITIAL_AUTO_CLOSED", analyticsTracker.providers);
            } else {
                AnalyticsLogger analyticsTracker = this.app.analyticsTracker;
                Timber.d("userClosedInterstitialManually()");
                org.jsoup.helper.b.t(null, "MONITOR_INTERSTITIAL_CLOSED_BY_USER", analyticsTracker.providers);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(android.app.Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(android.app.Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(android.app.Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(android.app.Activity activity) {
    }
}
