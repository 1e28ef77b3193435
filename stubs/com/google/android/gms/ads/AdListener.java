// Stand-in for the ads SDK's ad events (see StandInAds here): the events that the stand-ins send.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdImpression() {}

    public void onAdClicked() {}
}
