/*
 * Builds a Chartboost interstitial holder from the configured settings, binds it weakly to the ad
 * in params, stores it on params, and returns one of three callbacks chosen by which type the
 * holder matches.
 */
package p.haeg.adnetwork;

import androidx.annotation.NonNull;

import com.mibefen.sdk.engine.AdSdk;
import com.mibefen.sdk.engine.adformat.AdFormat;

import java.lang.ref.WeakReference;

/**
 * Factory for creating Chartboost interstitial ad callbacks.
 */
public class AdRendererFactory {

    @NonNull
    public AdCallback2 createAd(@NonNull AdNetworkParams params) {
        // The stored config must be a ChartboostInterstitialConfig or the cast fails.
        ChartboostInterstitialConfig chartboostAdConfig = (ChartboostInterstitialConfig) SettingsProvider.getInstance().getAdConfig(AdSdk.CHARTBOOST, AdFormat.INTERSTITIAL);
        ChartboostInterstitialHolder chartboostInterstitialHolder = new ChartboostInterstitialHolder(chartboostAdConfig);
        chartboostInterstitialHolder.setAdReference(new WeakReference<Object>(params.getAd()));
        params.setInterstitialHolder(chartboostInterstitialHolder);

        // The primary check runs first, so a holder matching both types gets the primary callback.
        if (chartboostInterstitialHolder.matchesPrimaryType()) {
            return new ChartboostPrimaryInterstitialCallback(params);
        } else if (chartboostInterstitialHolder.matchesSecondaryType()) {
            return new ChartboostSecondaryInterstitialCallback(params);
        } else {
            return new ChartboostDefaultInterstitialCallback(params);
        }
    }
}
