/*
 * Reacts to an app open ad's full-screen lifecycle and writes the outcome into the AppOpenAdHolder
 * it was built with and the AppOpenManager read from the listener's b_4 field. Showing marks both
 * as showing, moves the manager to state 5 and may reset interstitial prefs. Dismissal clears the
 * ad, returns the manager to state 1, stores the dismiss time and may start the next load. A show
 * failure releases the ad and returns to state 1 without loading. Only kind 0 acts: for other
 * kinds, dismiss and show do nothing, and a show failure defers to the superclass.
 */
package com.garlano.coreprovider.ads.appopen;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.garlano.coreprovider.ads.interstitials.InterstitialManager;
import com.garlano.ituner.ad.AdManager;
import com.tordato.radios.mx.R;
import com.criteo.publisher.adview.l;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import timber.log.Timber;

/**
 * One callback type, chosen by kind. Kind 0 casts owner to AppOpenAdHolder and listener to a
 * holder of AppOpenManager; the ads SDK's mediation kind merged here is cut, as nothing builds it.
 */
public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    /**
     * The only constructor sets this to 0, so in practice only the case 0 branches ever run.
     */
    public final int kind;
    public final Object owner;
    public final Object listener;

    public AppOpenFullScreenCallback(AppOpenAdHolder manager, com.airbnb.lottie.network.c ownerDelegate) {
        super();
        this.kind = 0;
        this.owner = manager;
        this.listener = ownerDelegate;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0: {
                AppOpenAdHolder manager = (AppOpenAdHolder) this.owner;
                // Clearing the ad and the holder reference keeps a dismissed ad from being shown
                // again, and state 1 is the same value the constructor starts with.
                manager.ad = null;
                manager.showing = false;
                AppOpenManager appOpenManager = (AppOpenManager) ((com.airbnb.lottie.network.c) this.listener).b_4;
                appOpenManager.currentAdHolder = null;
                appOpenManager.state = 1;
                appOpenManager.isShowing = false;
                l preferencesHelper = appOpenManager.preferencesHelper;
                // The dismiss time in milliseconds is stored under
                // pref_key_other_last_app_open_dismissed with an asynchronous apply. When the
                // helper has no SharedPreferences, the write is skipped and the rest still runs.
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences sharedPreferences = (SharedPreferences) preferencesHelper.b_4;
                if (sharedPreferences != null) {
                    SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                    Resources resources = (Resources) preferencesHelper.a;
                    editorEdit.putLong(resources.getString(R.string.pref_key_other_last_app_open_dismissed), currentTimeMillis);
                    editorEdit.apply();
                }
                AppOpenRemoteParameters remoteParams = appOpenManager.parameters;
                // The next ad is preloaded right away only when show-on-resume and multipleAds are
                // both on and the lifecycleOwner count has reached showOnResumeAfterSession. For
                // example, with a threshold of 2 and invoke() giving 1, no load starts. With
                // DEFAULT both flags are false, so nothing loads here.
                if (remoteParams.isEnabledShowOnResume && remoteParams.multipleAds && ((Number) appOpenManager.lifecycleOwner.invoke()).intValue() >= appOpenManager.parameters.showOnResumeAfterSession) {
                    appOpenManager.loadAd();
                }
                return;
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {
        switch (this.kind) {
            case 0: {
                // For kind 0 a show failure is logged, the failed ad is released and the manager
                // returns to state 1, so the next requestAdIfNeeded can load again.
                String s = "Failed to show AppOpen ad: " + adError;
                Timber.e(s);
                ((AppOpenAdHolder) this.owner).ad = null;
                AppOpenManager failedManager = (AppOpenManager) ((com.airbnb.lottie.network.c) this.listener).b_4;
                failedManager.currentAdHolder = null;
                failedManager.state = 1;
                return;
            }
            default: {
                super.onAdFailedToShowFullScreenContent(adError);
                return;
            }
        }
    }
    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0: {
                AppOpenAdHolder manager = (AppOpenAdHolder) this.owner;
                // These flags are set here and undone by the dismiss handler; a show failure never
                // sets them.
                manager.showing = true;
                AppOpenManager appOpenManager = (AppOpenManager) ((com.airbnb.lottie.network.c) this.listener).b_4;
                appOpenManager.state = 5;
                appOpenManager.isShowing = true;
                InterstitialManager im = AdManager.interstitialManager;
                // With an interstitial manager present and mibeFenEnabled on, a shown app open ad
                // clears sessionStart. It writes -1 as the last interstitial dismiss time and 1 as
                // the zapping click count, and it does so only when SharedPreferences exist.
                if (im != null && im.mibeFenEnabled) {
                    Timber.d("Cancelling session first interstitial");
                    im.sessionStart = false;
                    l prefsHelper = im.prefs;
                    long currentTimeMillis = -1;
                    SharedPreferences sharedPreferences = (SharedPreferences) prefsHelper.b_4;
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                        Resources resources = (Resources) prefsHelper.a;
                        editorEdit.putLong(resources.getString(R.string.pref_key_other_last_interstitial_dismissed), currentTimeMillis);
                        int i = 1;
                        editorEdit.putInt(resources.getString(R.string.pref_key_other_zapping_click_count), i);
                        editorEdit.apply();
                    }
                }
                return;
            }
        }
    }
}
