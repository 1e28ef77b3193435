// Stand-in for an ad-quality SDK that watches the app's ads: it is not served here. It records
// the settings it was started with; dropping a banner view from its watch does nothing more.
package com.mibefen.sdk.engine;

import android.app.Application;
import android.view.View;
import com.mibefen.sdk.configuration.AHSdkConfiguration;

public final class MibeFen {
    static AHSdkConfiguration configuration;

    private MibeFen() {}

    public static void initialize(Application application, AHSdkConfiguration configuration, Object listener) {
        MibeFen.configuration = configuration;
    }

    public static void removeBannerView(View view) {
    }

    /** Nothing is watched here, so no interstitial is ever blocked. */
    public static InterstitialResult getInterstitialResult(
            com.mibefen.sdk.engine.mediators.admob.interstitial.AHAdMobInterstitialAd ad) {
        return new InterstitialResult();
    }

    public static void removeInterstitial(
            com.mibefen.sdk.engine.mediators.admob.interstitial.AHAdMobInterstitialAd ad) {
    }
}
