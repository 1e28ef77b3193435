// Stand-in for the ads SDK's ad events (see AdView here): only the events that the stand-in sends.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
