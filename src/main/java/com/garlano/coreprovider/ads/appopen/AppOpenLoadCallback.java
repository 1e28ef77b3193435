/*
 * Receives the ads SDK's load result for one AppOpenAdHolder and passes it to the AppOpenManager
 * held in managerHolder's b_4 field. On success it stores the ad, attaches paid-event tracking,
 * stops the first-load trace once and moves the manager to state 4. On failure it maps the SDK
 * error code to a type and hands over to the manager's onLoadFailed, which advances the queue,
 * schedules a delayed runnable or stops.
 */
package com.garlano.coreprovider.ads.appopen;

import androidx.webkit.internal.s;

import com.garlano.ituner.ad.AdManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.perf.metrics.Trace;
import timber.log.Timber;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdHolder manager;
    public final s managerHolder;
    public final AdManager adManager;
    public AppOpenLoadCallback(AppOpenAdHolder appOpenManager, s appOpenManagerHolder, AdManager adManager) {
        super();
        this.manager = appOpenManager;
        this.managerHolder = appOpenManagerHolder;
        this.adManager = adManager;
    }

    @Override
    public final void onAdLoaded(final AppOpenAd ad) {
        AppOpenAd appOpenAd = ad;
        // Revenue from this ad goes through a listener with type 0, which reports it to trackLtv
        // as category 4.
        appOpenAd.setOnPaidEventListener(new AppOpenPaidEventListener(adManager, 0));
        this.manager.ad = appOpenAd;
        AppOpenManager appOpenManager = (AppOpenManager) this.managerHolder.b_4;
        if (appOpenManager.isFirstLoad) {
            appOpenManager.isFirstLoad = false;
            Trace trace = appOpenManager.loadTrace;
            if (trace != null) {
                trace.stop();
            }
            appOpenManager.loadTrace = null;
        }
        // Resetting restartAttempts gives later failures a fresh count. loadedTimeMillis starts
        // the four-hour age window that requestAdIfNeeded checks before keeping the ad.
        appOpenManager.restartAttempts = 0;
        appOpenManager.currentAdHolder = this.manager;
        appOpenManager.loadedTimeMillis = System.currentTimeMillis();
        appOpenManager.state = 4;
    }
    @Override
    public final void onAdFailedToLoad(final LoadAdError error) {
        Timber.e("Failed to preload AppOpen: %s", error.toString());
        this.manager.ad = null;
        // Maps the load error code to the internal error type
        int type = 1;
        // Codes 0 to 3 map to types 3 to 6, and any other code keeps type 1; for example, code 2
        // gives 5 and code 9 gives 1.
        switch (error.getCode()) {
            case 0:
                type = 3;
                break;
            case 1:
                type = 4;
                break;
            case 2:
                type = 5;
                break;
            case 3:
                type = 6;
                break;
            default:
                break;
        }
        AppOpenManager appOpenManager = (AppOpenManager) this.managerHolder.b_4;
        // The trace is dropped without stop(), and isFirstLoad stays true, so the next loadAd
        // creates a new trace.
        appOpenManager.loadTrace = null;
        appOpenManager.onLoadFailed(type);
    }
}
