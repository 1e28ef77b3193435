package com.criteo.publisher.csm

import com.garlano.coreprovider.ads.domain.InterstitialAdsConfiguration

/**
 * The interstitials' factory settings (the app's own code under this name): c the configured ad
 * units, d their order of priority, e whether the ad-quality SDK watches them.
 */
class s(
    @JvmField val c: List<InterstitialAdsConfiguration>,
    @JvmField var d: List<String>,
    @JvmField val e: () -> Any?,
)
