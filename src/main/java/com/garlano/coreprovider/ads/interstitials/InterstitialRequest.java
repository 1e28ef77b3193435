/*
 * Tracks one interstitial ad unit and placement through its load lifecycle: the loaded ad, a
 * priority, a state code, the attempt count and load timings, with reset returning it to a fresh
 * state.
 */
package com.garlano.coreprovider.ads.interstitials;

import com.mibefen.sdk.engine.MibeFen;

public final class InterstitialRequest {
    public final String adUnitId;
    public final String placement;
    public AdMobInterstitial interstitial;
    public int priority;
    /**
     * State codes as toString names them: 1 NOT_LOADED, 2 LOADING, 3 LOADED, 4 LOAD_ERROR; a new
     * request starts at 1.
     */
    public int state;
    public int loadAttempts;
    public long loadingStartedAt;
    public Long successTime;

    public InterstitialRequest(String adUnitId, String placement) {
        this.adUnitId = adUnitId;
        this.placement = placement;
        state = 1;
    }

    /**
     * Returns the request to NOT_LOADED and drops the ad and its MibeFen registration.
     * loadingStartedAt is kept.
     */
    public final void reset() {
        AdMobInterstitial interstitial = this.interstitial;
        if (interstitial != null) {
            // The ad's loadedAd is cleared before its MibeFen entry is removed, so the
            // interstitial object is left empty even where another reference to it remains.
            interstitial.loadedAd = null;
            MibeFen.removeInterstitial(interstitial.mibeFenAd);
        }

        this.interstitial = null;
        this.loadAttempts = 0;
        this.state = 1;
        this.priority = 0;
        this.successTime = null;
    }

    @Override
    public final String toString() {
        AdMobInterstitial ad = interstitial;
        int priority = this.priority;
        int state = this.state;
        int attempts = this.loadAttempts;
        long loading = this.loadingStartedAt;
        Long success = this.successTime;
        StringBuilder builder = new StringBuilder("RequestInfo(interstitial=");
        builder.append(ad);
        builder.append(", priority=");
        builder.append(priority);
        builder.append(", state=");
        // Any state outside 1 to 4 prints as the text null.
        String s = "null";
        if (state == 1)
            s = "NOT_LOADED";
        if (state == 2)
            s = "LOADING";
        if (state == 3)
            s = "LOADED";
        if (state == 4)
            s = "LOAD_ERROR";
        builder.append(s);
        builder.append(", loadAttempts=");
        builder.append(attempts);
        builder.append(", loading=");
        builder.append(loading);
        builder.append(", success=");
        builder.append(success);
        builder.append(")");
        return builder.toString();
    }
}
