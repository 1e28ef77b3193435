// Stand-in for the ad-quality SDK's handle on one interstitial (see MibeFen here): it carries nothing.
package com.mibefen.sdk.engine.mediators.admob.interstitial;

public final class AHAdMobInterstitialAd {
}
