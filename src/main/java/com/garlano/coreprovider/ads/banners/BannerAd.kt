package com.garlano.coreprovider.ads.banners

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.garlano.coreprovider.ads.AdCallbackRunnable
import com.garlano.coreprovider.ads.domain.BannerAdsConfiguration
import com.garlano.ituner.ad.AdManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * One banner of a configured ad unit. load builds the banner view and asks for an ad on the main
 * thread: a loaded ad goes into the manager's container, a failed load makes the manager try its
 * next ad unit.
 */
class BannerAd(
    @JvmField val configuration: BannerAdsConfiguration,
    @JvmField val mibeFenEnabled: Boolean,
    @JvmField val collapsible: Boolean,
) {
    @JvmField
    var adView: AdView? = null

    fun load(activity: Activity, consentState: Any?, manager: BannerAdManager, adManager: AdManager) {
        val view = AdView(activity)
        view.adListener = object : AdListener() {
            override fun onAdLoaded() {
                AdCallbackRunnable(2, manager, view).run()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                manager.tryNextAdUnit()
            }
        }
        adView = view
        Handler(Looper.getMainLooper()).post(AdCallbackRunnable(1, this, AdRequest.Builder()))
    }
}
