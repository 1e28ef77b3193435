/*
 * Rotates banner loads across a list of ad unit IDs for one activity and container. show enables
 * the manager and calls loadBanner. loadBanner refreshes the IDs from the factory, creates and
 * loads a BannerAd for currentIndex, then posts a task on loadHandler after the b.o() delay.
 * Failures go to tryNextAdUnit, which tries the next ID at once or, after wrapping to the first
 * ID, counts a failed cycle and posts a retry on mainHandler. reset disables the manager and
 * releases the container.
 */
package com.garlano.coreprovider.ads.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.m;
import androidx.appcompat.app.O;

import com.garlano.coreprovider.ads.banners.factory.BannerAdsFactory;
import com.garlano.coreprovider.consent.ConsentManager;
import com.garlano.ituner.ad.AdManager;
import com.mibefen.sdk.engine.MibeFen;
import com.google.android.gms.ads.AdView;
import com.google.firebase.perf.logging.b;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public final class BannerAdManager {
    public final BannerAdsFactory factory;
    public final ConsentManager consentManager;
    public final AdManager adConfig;

    public final ArrayList adUnitIds;
    public final Handler mainHandler;
    public final Handler loadHandler;
    public Activity activity;
    public ViewGroup container;

    public boolean isEnabled;
    public BannerAd currentBanner;

    public int currentIndex;
    public long lastLoadTime;
    /**
     * Counts complete passes through the ID list that ended in failure, not single failures; only
     * tryNextAdUnit raises it, when the index wraps to 0.
     */
    public int loadAttempts;
    public final b remoteConfig;
    public BannerAdManager(BannerAdsFactory factory, b remoteConfig, ConsentManager consentManager, AdManager adConfig) {
        this.factory = factory;
        this.remoteConfig = remoteConfig;
        this.consentManager = consentManager;
        this.adConfig = adConfig;

        adUnitIds = new ArrayList();
        loadHandler = new Handler(Looper.myLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void cancelPendingCallbacks() {
        mainHandler.removeCallbacksAndMessages(null);
        loadHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A banner with mibeFenEnabled and an AdView is first removed with MibeFen.removeBannerView.
     * Then a task built from the ad is posted to the main thread, and currentBanner is cleared
     * without waiting for that task.
     */
    public final void destroyCurrentBanner() {
        BannerAd ad = currentBanner;
        if (ad != null) {
            if (ad.mibeFenEnabled) {
                AdView adView = ad.adView;
                if (adView != null) {
                    MibeFen.removeBannerView(adView);
                }
            }

            new Handler(Looper.getMainLooper()).post(new m(ad, 24));
        }

        currentBanner = null;
    }

    public final void loadBanner() {
        cancelPendingCallbacks();
        if (activity == null || container == null || !isEnabled) {
            return;
        }

        // Once three cycles have failed, requests are dropped until five whole minutes pass since
        // lastLoadTime; e.g. 4 min 59 s gives toMinutes 4 and returns, while 5 min 0 s resets the
        // counter and loads.
        if (loadAttempts >= 3) {
            long difference = System.currentTimeMillis() - lastLoadTime;
            if (TimeUnit.MILLISECONDS.toMinutes(difference) < 5L) {
                Timber.d("Ignoring banner request (exceeded max attempts = 3)");
                return;
            }

            loadAttempts = 0;
        }

        destroyCurrentBanner();

        adUnitIds.clear();
        adUnitIds.addAll((Collection) factory.getPayload());
        // If the refreshed list is shorter, e.g. index 4 with three IDs, loading restarts from the
        // first ID.
        if (currentIndex >= adUnitIds.size()) {
            currentIndex = 0;
        }
        synchronized (this) {
            Activity activity = this.activity;
            ViewGroup adContainer = container;
            // The fields are read again under the lock because reset or show may have changed
            // them; an empty list resets the index instead of loading.
            if (activity == null || adUnitIds.isEmpty() || adContainer == null || !isEnabled) {
                cancelPendingCallbacks();
                currentIndex = 0;
            } else {
                destroyCurrentBanner();
                try {
                    BannerAd banner = factory.createBannerAd((String) adUnitIds.get(currentIndex));
                    currentBanner = banner;
                    try {
                        lastLoadTime = System.currentTimeMillis();
                        banner.load(activity, consentManager.hasConsent(), this, adConfig);
                    } catch (Exception e) {
                        Timber.e(e, "Banner load exception");
                        tryNextAdUnit();
                    }
                } catch (IllegalArgumentException e2) {
                    Timber.e(e2, "Banner load exception 2");
                    tryNextAdUnit();
                }
            }
        }

        // Runs after the synchronized block whatever its outcome, so the delayed task is posted
        // even after a failed or skipped load; only the early returns above avoid it.
        Handler handler = loadHandler;
        handler.removeCallbacksAndMessages(null);
        final O restartTask = new O(this, 15);
        remoteConfig.getClass();
        handler.postDelayed(restartTask, b.o());
    }

    /**
     * Clears isEnabled first so later loadBanner calls return early, then empties, hides and
     * forgets the container; show must be called again to resume.
     */
    public final synchronized void reset() {
        isEnabled = false;
        cancelPendingCallbacks();
        destroyCurrentBanner();
        currentIndex = 0;
        loadAttempts = 0;

        ViewGroup adContainer = container;
        if (adContainer != null) {
            adContainer.removeAllViews();
        }

        if (container != null) {
            container.setVisibility(View.GONE);
        }

        container = null;
    }

    public final void tryNextAdUnit() {
        ArrayList units = adUnitIds;
        int currentIndex = this.currentIndex;
        String s = "INVALID";
        if (currentIndex >= 0 && currentIndex < units.size()) {
            s = (String) units.get(currentIndex);
        }

        Timber.e(android.support.v4.media.m.l("Error when showing ", s, " banner."));

        // Wraps the index; e.g. with three IDs, index 1 moves to 2 and loads at once, while index
        // 2 moves to 0 and ends the cycle.
        int next = currentIndex + 1;
        int size = units.size();
        next = ((next % size) + size) % size;
        this.currentIndex = next;
        if (next != 0) {
            // Do not delay next
            loadBanner();
            return;
        }

        loadAttempts++;
        cancelPendingCallbacks();

        // Hidden after a failed cycle; this class never sets the container visible again.
        if (container != null) {
            container.setVisibility(View.GONE);
        }

        // All attempts done, don't schedule another retry
        if (loadAttempts >= 3) {
            return;
        }

        Handler handler = mainHandler;
        handler.removeCallbacksAndMessages(null);
        m retryTask = new m(this, 25);
        handler.postDelayed(retryTask, 20000L);
    }

    /**
     * Always restarts from the first ID, but loadAttempts is kept, so the throttle still applies.
     */
    public final synchronized void show(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;

        isEnabled = true;
        currentIndex = 0;

        loadBanner();
    }
}
