/*
 * Counts started activities for the application in one of two modes, chosen by constructor: the
 * (counter, flag, app) order sets kind 1 and the (flag, app, counter) order sets kind 0. Kind 0
 * starts the application's startupTrace at the first activity creation, drops it when the count
 * falls to zero, and unregisters itself at the first stop. Kind 1 uses the counter and flag to
 * spot a return to the foreground and may then show an app-open ad through AdManager. Counter and
 * flag come from the caller, so their starting values decide the first outcome.
 */
package com.garlano.ituner;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garlano.coreprovider.ads.appopen.AppOpenManager;
import com.garlano.coreprovider.ads.appopen.AppOpenRemoteParameters;
import com.garlano.ituner.ad.AdManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final int kind;
    public final AtomicBoolean firstLaunch;
    public final MainApplication app;
    public final AtomicInteger startedCount;

    public ActivityLifecycleListener(AtomicInteger atomicInteger, AtomicBoolean atomicBoolean, MainApplication mainApplication) {
        this.kind = 1;
        this.startedCount = atomicInteger;
        this.firstLaunch = atomicBoolean;
        this.app = mainApplication;
    }

    public ActivityLifecycleListener(AtomicBoolean atomicBoolean, MainApplication mainApplication, AtomicInteger atomicInteger) {
        this.kind = 0;
        this.firstLaunch = atomicBoolean;
        this.app = mainApplication;
        this.startedCount = atomicInteger;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        switch (this.kind) {
            case 0:
                // getAndSet(false) starts the trace at most once per true value of the flag,
                // however many activities are created.
                if (this.firstLaunch.getAndSet(false)) {
                    this.app.startupTrace.start();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (this.kind) {
            case 0:
                this.startedCount.incrementAndGet();
                return;
            default:
                // On return to the foreground, shows an app-open ad unless one is already showing
                if (this.startedCount.incrementAndGet() == 1) {
                    boolean adShowing = false;
                    // The check runs only when the flag was true, and clearing it here leaves it
                    // false until a stop brings the count to zero or below.
                    if (this.firstLaunch.getAndSet(false)) {
                        AdManager adManager = AdManager.instance;
                        if (AdManager.isAdActive() && !AdManager.needsConsent) {
                            AppOpenManager appOpenManager = AdManager.appOpenManager;
                            if (appOpenManager != null) {
                                synchronized (appOpenManager) {
                                    // The state is read under the manager's lock; only state 5
                                    // marks an ad as already showing.
                                    if (appOpenManager.state == 5) {
                                        adShowing = true;
                                    }
                                }
                            }
                        }
                        if (!adShowing) {
                            com.airbnb.lottie.network.d networkCallbackHandler = this.app.lottieNetworkClient;
                            AppOpenRemoteParameters parameters = null;
                            if (networkCallbackHandler == null) {
                                networkCallbackHandler = null;
                            }
                            int sessionCount = networkCallbackHandler.l();
                            AppOpenManager currentManager = AdManager.appOpenManager;
                            if (currentManager != null) {
                                parameters = currentManager.parameters;
                            }
                            // Example: with isEnabledShowOnResume true and
                            // showOnResumeAfterSession 3, a session count of 2 shows nothing and 3
                            // calls showAppOpenAd(activity, true); a manager with no parameters
                            // never shows an ad here.
                            if (parameters != null && parameters.isEnabledShowOnResume && sessionCount >= parameters.showOnResumeAfterSession) {
                                AdManager.showAppOpenAd(activity, true);
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        boolean inBackground;
        switch (this.kind) {
            case 0:
                int decrementAndGet = this.startedCount.decrementAndGet();
                MainApplication mainApplication = this.app;
                // Using <= 0 also clears the trace if the count was already at or below zero.
                if (decrementAndGet <= 0) {
                    mainApplication.startupTrace = null;
                }
                // Because it unregisters at the first stopped activity, kind 0 never counts later
                // starts or stops.
                mainApplication.unregisterActivityLifecycleCallbacks(this);
                return;
            default:
                // Falling to zero or below re-arms firstLaunch so the next start that brings the
                // count to 1 runs the app-open check.
                if (this.startedCount.decrementAndGet() <= 0) {
                    inBackground = true;
                } else {
                    inBackground = false;
                }
                if (inBackground) {
                    this.firstLaunch.set(true);
                    return;
                }
                return;
        }
    }
}
