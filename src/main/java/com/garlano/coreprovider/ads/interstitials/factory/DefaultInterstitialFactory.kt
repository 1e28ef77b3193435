/*
 * Creates an interstitial from a configuration nickname by finding the matching configuration in
 * the inherited list. Its SDK type then picks the implementation: AdMob is built, and Huawei is
 * rejected through the base class.
 */
package com.garlano.coreprovider.ads.interstitials.factory

import com.garlano.coreprovider.ads.domain.AdSdkNetwork
import com.garlano.coreprovider.ads.domain.InterstitialAdsConfiguration
import com.garlano.coreprovider.ads.interstitials.AdMobInterstitial
import com.garlano.coreprovider.ads.interstitials.InterstitialBase

class DefaultInterstitialFactory(
    configurations: List<InterstitialAdsConfiguration>,
    defaultNetworksOrder: List<String>
) : InterstitialFactory(configurations, defaultNetworksOrder) {

    override fun createInterstitial(nickname: String): InterstitialBase {
        // When nicknames repeat, the first match wins; an unknown nickname throws
        // IllegalArgumentException.
        val configuration = configurations.firstOrNull { it.nickname == nickname }
            ?: throw IllegalArgumentException("Unknown network '$nickname'")

        return when (configuration.adSdk) {
            AdSdkNetwork.ADMOB -> AdMobInterstitial(configuration)
            AdSdkNetwork.HUAWEI -> throwNotSupported(configuration)
        }
    }
}
