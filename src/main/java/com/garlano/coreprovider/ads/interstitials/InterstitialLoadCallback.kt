/*
 * Receives the outcome of one AdMob interstitial load and passes it on to InterstitialManager.
 * When MibeFen is enabled, a successful load is checked with it first. An accepted ad has its
 * trace stopped, gets a paid-event listener, and is stored in admob.loadedAd before the manager is
 * notified. Only after that is its full-screen callback attached.
 */
package com.garlano.coreprovider.ads.interstitials

import com.android.billingclient.api.w
import com.garlano.coreprovider.ads.appopen.AppOpenPaidEventListener
import com.garlano.ituner.ad.AdManager
import com.mibefen.sdk.engine.AdStateResult
import com.mibefen.sdk.engine.MibeFen
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.shouldRetryRequest
import com.google.firebase.perf.metrics.Trace
import timber.log.Timber

class InterstitialLoadCallback(
    val admob: AdMobInterstitial,
    val loadCallback: w,
    val trace: Trace?,
    val adManager: AdManager,
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        Timber.d("onAdFailedToLoad interstitial (${admob.request.nickname}): code=${error.code} message=${error.message}")
        if (error.shouldRetryRequest()) {
            loadCallback.B()
        } else {
            loadCallback.B()
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        if (admob.mibeFenEnabled) {
            val result = MibeFen.getInterstitialResult(admob.mibeFenAd)
            Timber.d("onAdLoaded() for ${admob.request.nickname}, MibeFen STATE => ${result.adStateResult}   blockReasons=${result.blockReasons}")
            // A load that MibeFen marks BLOCKED is reported through the same failure path as a
            // load error, and the ad is never stored in loadedAd.
            if (result.adStateResult == AdStateResult.BLOCKED) {
                loadCallback.B()
                return
            }
        }

        Timber.d("onAdLoaded(), interstitial ready (name=${admob.request.nickname})")
        trace?.apply {
            // runCatching keeps a failure to stop the trace from preventing the ad from being
            // stored.
            runCatching { stop() }
        }
        ad.onPaidEventListener = AppOpenPaidEventListener(adManager, 2)
        // loadedAd must be set before the next call, which can show the ad at once through
        // showInterstitial, and that reads request.interstitial.loadedAd. The casts there throw
        // ClassCastException if loadCallback does not carry the manager and the request.
        admob.loadedAd = ad
        (loadCallback.b_4 as InterstitialManager).onInterstitialLoaded(loadCallback.c_3 as InterstitialRequest)
        ad.fullScreenContentCallback = com.ad4game.admobadapter.c(loadCallback, 2)
    }
}
