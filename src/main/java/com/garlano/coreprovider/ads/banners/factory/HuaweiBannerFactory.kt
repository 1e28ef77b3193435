/*
 * Creates a banner for a selected network id. It finds that id's AdsConfiguration and picks the
 * banner class from the numeric network type: 0 gives an AdMobBanner and 1 gives a HuaweiBanner,
 * each with the configuration's ad unit id. An id missing from the configurations, or any other
 * type, throws IllegalArgumentException.
 */
package com.garlano.coreprovider.ads.banners.factory

import android.app.Activity
import com.garlano.coreprovider.ads.AdKeywordsProvider
import com.garlano.coreprovider.ads.banners.AdMobBanner
import com.garlano.coreprovider.ads.banners.BannerBase
import com.garlano.coreprovider.ads.banners.BannerListener
import com.garlano.coreprovider.ads.banners.HuaweiBanner
import com.garlano.coreprovider.ads.factories.AdsConfiguration

class HuaweiBannerFactory(configurations : List<AdsConfiguration>
                      , defaultNetworksOrder : List<String>
) : BannerFactory(configurations, defaultNetworksOrder) {
    companion object {
        const val NETWORK_TYPE_ADMOB = 0
        const val NETWORK_TYPE_HUAWEI = 1
    }

    override fun createBanner(
            selectedAdNetworkId: String,
            activity: Activity,
            adKeywordsProvider: AdKeywordsProvider,
            width: Int, height: Int,
            listener: BannerListener
    ): BannerBase {
        // Because firstOrNull is used, the earliest configuration in the list wins when several
        // share the same id.
        val bannerConf = this.configurations.firstOrNull { it.adNetworkId == selectedAdNetworkId }
        bannerConf?.let { config ->
            return when (config.adNetworkType) {
                NETWORK_TYPE_ADMOB -> AdMobBanner(selectedAdNetworkId, activity, adKeywordsProvider, width, height, config.adUnitId)
                NETWORK_TYPE_HUAWEI -> HuaweiBanner(selectedAdNetworkId, activity, adKeywordsProvider, width, height, config.adUnitId)
                else -> throw IllegalArgumentException("Network '$selectedAdNetworkId' with networkType=${config.adNetworkType} isn't supported by this factory")
            }
        } ?: throw IllegalArgumentException("Unknown network '$selectedAdNetworkId'")

    }
}
