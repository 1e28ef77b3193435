/*
 * Wraps a single Google Mobile Ads app-open ad. load builds a request, marked non-personalized
 * when asked, and stores the ad that the load callback returns. show attaches a full-screen
 * callback and then displays the stored ad. The appOpenAd and isShowingAd fields are shared
 * between these callbacks and gate further calls: load does nothing while an ad is held, and show
 * refuses while an ad is on screen or none is held.
 */
package com.garlano.coreprovider.ads.appopen

import android.app.Activity
import android.app.Application

import androidx.core.os.bundleOf

import com.garlano.coreprovider.ads.domain.PaidAdType
import com.garlano.coreprovider.ads.domain.SimpleAdsConfiguration
import com.garlano.coreprovider.ads.error.admob.toBaseError
import com.garlano.coreprovider.ads.listeners.AdsPaidEventListener
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.toDomain

import timber.log.Timber

class AdMobAppOpenAd(
    val configuration: SimpleAdsConfiguration
) : AppOpenAdBase {

    /**
     * Non-null from a successful load until dismissal, a load failure or destroy. isAdLoaded is
     * derived from it.
     */
    private var appOpenAd: AppOpenAd? = null
    private var isShowingAd: Boolean = false

    override val isAdLoaded: Boolean
        get() = appOpenAd != null

    override fun destroy() {
        appOpenAd = null
        isShowingAd = false
    }

    private fun buildAdRequest(personalizedAdsDisabled: Boolean): AdRequest {
        val builder = AdRequest.Builder()
        if (personalizedAdsDisabled) {
            // The "npa" extra set to "1" asks AdMob for non-personalized ads. Without the flag the
            // request carries no extras.
            builder.addNetworkExtrasBundle(
                AdMobAdapter::class.java,
                bundleOf("npa" to "1")
            )
        }
        return builder.build()
    }

    private fun buildLoadCallback(
        paidListener: AdsPaidEventListener,
        loadListener: AppOpenAdLoadListener?,
    ) = object : AppOpenAd.AppOpenAdLoadCallback() {

        override fun onAdLoaded(ad: AppOpenAd) {
            // The paid listener is attached before the ad is stored, so revenue from a later show
            // is reported as APP_OPEN.
            ad.setOnPaidEventListener { adValue ->
                paidListener.onPaidEvent(PaidAdType.APP_OPEN, adValue.toDomain())
            }

            // Storing the ad is what makes isAdLoaded true and lets show proceed.
            appOpenAd = ad
            loadListener?.onLoadSuccess(this@AdMobAppOpenAd)
        }

        override fun onAdFailedToLoad(e: LoadAdError) {
            Timber.e("Failed to preload AppOpen: %s", e.toString())

            appOpenAd = null
            loadListener?.onLoadError(e.toBaseError())
        }
    }

    private fun buildShowCallback(listener: AppOpenAdShowListener) =
        object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Clearing the ad after dismissal means each loaded ad is shown at most once, and
                // a new load is needed before the next show.
                appOpenAd = null
                isShowingAd = false
                listener.onDismiss()
            }

            override fun onAdFailedToShowFullScreenContent(e: AdError) {
                listener.onShowFailed("Failed to show AppOpen ad: $e")
            }

            override fun onAdShowedFullScreenContent() {
                // Set only once the SDK reports the ad on screen, so a second show call in that
                // window is rejected.
                isShowingAd = true
                listener.onShowSuccess()
            }
        }

    override fun load(
        application: Application,
        personalizedAdsDisabled: Boolean,
        listener: AppOpenAdLoadListener?,
        paidListener: AdsPaidEventListener,
    ) {
        // Skips a new request while an ad is held. A request that is still in flight is not
        // tracked here.
        if (isAdLoaded)
            return
        Timber.d("Loading new request")

        val request = buildAdRequest(personalizedAdsDisabled)
        val callback = buildLoadCallback(paidListener, listener)
        AppOpenAd.load(
            application, configuration.adUnitId, request, callback
        )
    }

    override fun show(activity: Activity, listener: AppOpenAdShowListener): Boolean {
        if (isShowingAd) {
            Timber.d("AppOpen is already showing")
            return false
        }

        // If the appOpenAd is not loaded, return false.
        if (!isAdLoaded) {
            Timber.d("Could not show AppOpen (not loaded)")
            return false
        }

        Timber.d("About to show AppOpen ad")

        // The callback is set before show so that show and dismissal events reach the listener.
        // Returning true means display was started, not that it succeeded.
        appOpenAd!!.fullScreenContentCallback = buildShowCallback(listener)
        appOpenAd!!.show(activity)
        return true
    }
}
