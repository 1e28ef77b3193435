/*
 * Turns a selected ad network id into a native ad request. It looks the id up in the configuration
 * list held by the NativeAdsFactory base, then picks the AdMob or Huawei request class by that
 * entry's network type.
 */
package com.garlano.coreprovider.ads.natives.factory

import com.garlano.coreprovider.ads.factories.AdsConfiguration
import com.garlano.coreprovider.ads.natives.NativeAdRequest
import com.garlano.coreprovider.ads.natives.admob.AdMobNativeAdRequest
import com.garlano.coreprovider.ads.natives.huawei.HuaweiNativeAdRequest

class HuaweiNativeAdsFactory(
        configurations: List<AdsConfiguration>,
        defaultNetworksOrder: List<String>
) : NativeAdsFactory(configurations, defaultNetworksOrder) {

    /**
     * These are the only adNetworkType values this factory accepts; any other value makes
     * createNative throw.
     */
    companion object {
        const val NETWORK_TYPE_ADMOB  = 0
        const val NETWORK_TYPE_HUAWEI = 1
    }

    override fun createNative(selectedAdNetworkId: String): NativeAdRequest {
        // The first configuration whose adNetworkId matches wins, so later duplicates are ignored;
        // e.g. id "x" with adNetworkType 1 yields a HuaweiNativeAdRequest built from that entry's
        // adUnitId.
        configurations.forEach {
            if (it.adNetworkId == selectedAdNetworkId) {
                return when (it.adNetworkType) {
                    NETWORK_TYPE_ADMOB  -> AdMobNativeAdRequest(it.adUnitId)
                    NETWORK_TYPE_HUAWEI -> HuaweiNativeAdRequest(it.adUnitId)
                    else -> throw IllegalArgumentException("Network '$selectedAdNetworkId' with networkType=" +
                            "${it.adNetworkType} isn't supported by this factory")
                }
            }
        }

        // Reached only when no configuration carries the selected id.
        throw IllegalArgumentException("Unknown network '$selectedAdNetworkId'")
    }
}
