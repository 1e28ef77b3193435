/*
 * Runs the remote config fetch with a time limit, then loads values whether the fetch finished or
 * timed out.
 */
package com.tordato.countryradios.screens.splash

import com.garlano.coreprovider.ads.banners.factory.BannerAdsFactory
import com.tordato.countryradios.remoteconfig.RemoteConfigHolder
import kotlinx.coroutines.withTimeoutOrNull

internal class RemoteConfigRefresher(private val factory: BannerAdsFactory) {
    suspend fun refresh() {
        // The limit is never below 5000 ms. A 3000 ms splash timeout gives 5000, and 8000 gives
        // 8000.
        withTimeoutOrNull(maxOf(5000L, BannerAdsFactory.getSplashTimeoutMillis())) {
            RemoteConfigFetcher(factory).fetch(this)
        }
        (factory.payload as RemoteConfigHolder).loadValues()
    }
}
