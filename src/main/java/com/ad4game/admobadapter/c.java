package com.ad4game.admobadapter;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.android.billingclient.api.w;
import com.criteo.publisher.adview.l;
import com.garlano.coreprovider.ads.interstitials.InterstitialManager;
import com.garlano.coreprovider.ads.interstitials.InterstitialRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.tordato.radios.mx.R;

/**
 * Merged full-screen callback (the app's own code under this name), c(callback, kind): kind 2
 * follows a shown interstitial of an InterstitialManager request (the load callback w kind 26).
 * On dismissal the dismissal time is stored for the pacing and the request is dropped and loaded
 * again (the ad listener already heard of the show from the interstitial manager).
 */
public final class c extends FullScreenContentCallback {
    public final w a;
    public final int b;

    public c(w a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        InterstitialManager manager = (InterstitialManager) a.b_4;
        InterstitialRequest request = (InterstitialRequest) a.c_3;
        l prefs = manager.prefs;
        SharedPreferences sharedPreferences = (SharedPreferences) prefs.b_4;
        if (sharedPreferences != null) {
            sharedPreferences.edit().putLong(((Resources) prefs.a).getString(R.string.pref_key_other_last_interstitial_dismissed),
                    System.currentTimeMillis()).apply();
        }
        request.reset();
        manager.loadRequest(false, request);
    }
}
