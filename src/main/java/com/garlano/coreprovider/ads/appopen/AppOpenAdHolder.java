package com.garlano.coreprovider.ads.appopen;

import android.app.Activity;
import android.app.Application;

import androidx.core.os.BundleKt;
import androidx.webkit.internal.s;

import com.garlano.coreprovider.ads.domain.SimpleAdsConfiguration;
import com.garlano.ituner.ad.AdManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One ad network's app-open ad for AppOpenManager: ad is the loaded ad, showing is set while it
 * shows, isLoading while a load runs. The load callback stores the ad and the full-screen callback
 * returns the manager to idle when the ad is dismissed.
 */
public final class AppOpenAdHolder extends AppOpenAdHolderBase {
    public final SimpleAdsConfiguration configuration;
    public AppOpenAd ad;
    public boolean showing;
    public boolean isLoading;
    private s loadListener;

    public AppOpenAdHolder(SimpleAdsConfiguration configuration) {
        this.configuration = configuration;
    }

    /** An explicit consent of false asks for non-personalised ads. */
    public final void load(Application application, boolean consent, s listener, AdManager adManager) {
        loadListener = listener;
        isLoading = true;
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!consent) {
            builder.addNetworkExtrasBundle(AdMobAdapter.class, BundleKt.bundleOf(new Pair<>("npa", "1")));
        }
        AppOpenAd.load(application, configuration.adUnitId, builder.build(), new AppOpenLoadCallback(this, listener, adManager));
    }

    @Override
    public final boolean show(Activity activity, Function0<Unit> onDismiss) {
        AppOpenAd loaded = ad;
        if (loaded == null || showing) {
            return false;
        }
        // The manager (the load listener's target) is returned to idle and reloads as its
        // settings say when the ad is dismissed.
        loaded.setFullScreenContentCallback(new AppOpenFullScreenCallback(this, new com.airbnb.lottie.network.c(loadListener.b_4, 0)));
        loaded.show(activity);
        return true;
    }
}
