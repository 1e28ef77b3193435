/*
 * Builds the interstitial for a selected network id. It takes the first configuration whose
 * adNetworkId matches, then switches on that configuration's numeric adNetworkType to build an
 * AdMob or a Huawei interstitial. The configuration's id is passed as the type, along with its ad
 * unit id.
 */
package com.garlano.coreprovider.ads.interstitials.factory

import android.app.Activity
import com.garlano.coreprovider.ads.AdKeywordsProvider
import com.garlano.coreprovider.ads.factories.AdsConfiguration
import com.garlano.coreprovider.ads.interstitials.AdMobInterstitial
import com.garlano.coreprovider.ads.interstitials.HuaweiInterstitial
import com.garlano.coreprovider.ads.interstitials.InterstitialBase

/**
 * Default interstitial factory supporting Admob and Huawei AdKit network
 */
class HuaweiInterstitialFactory(
        configurations: List<AdsConfiguration>,
        defaultNetworksOrder: List<String>
) : InterstitialFactory(configurations, defaultNetworksOrder) {

    /**
     * Matched against AdsConfiguration.adNetworkType; any other value makes createInterstitial
     * throw.
     */
    companion object {
        const val NETWORK_TYPE_ADMOB = 0
        const val NETWORK_TYPE_HUAWEI = 1
    }

    override fun createInterstitial(selectedAdNetworkId: String, activity: Activity, adKeywordsProvider: AdKeywordsProvider): InterstitialBase {

        // Throws IllegalArgumentException when no configuration matches; with duplicate ids only
        // the first is used.
        val adWrapperConfig = configurations.firstOrNull { it.adNetworkId == selectedAdNetworkId }
                ?: throw IllegalArgumentException("Unknown network '$selectedAdNetworkId'")

        return when (adWrapperConfig.adNetworkType) {
            NETWORK_TYPE_ADMOB ->       AdMobInterstitial(activity, adWrapperConfig.adNetworkId, adKeywordsProvider, adWrapperConfig.adUnitId)
            NETWORK_TYPE_HUAWEI ->      HuaweiInterstitial(activity, adWrapperConfig.adNetworkId, adKeywordsProvider, adWrapperConfig.adUnitId)
            else -> throw IllegalArgumentException("Network '$selectedAdNetworkId' with networkType=${adWrapperConfig.adNetworkType} isn't supported by this factory")
        }
    }
}
