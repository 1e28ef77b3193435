/*
 * Wraps a Huawei Ads Kit interstitial behind InterstitialBase. load posts to the main thread,
 * where it creates the ad, attaches a listener that forwards the loaded, failed and closed events
 * to the caller's InterstitialListener, and starts loading. The ad is kept in a field that show
 * reads and destroy clears, so show returns false before that post runs and after destroy.
 */
package com.garlano.coreprovider.ads.interstitials

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.garlano.coreprovider.ads.AdKeywordsProvider
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdMetadataListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.InterstitialAd
import timber.log.Timber

class HuaweiInterstitial(
        activity: Activity,
        type: String,
        adKeywordsProvider: AdKeywordsProvider,
        private val adUnitId: String
) : InterstitialBase(activity, type, adKeywordsProvider) {

    private companion object {
        /**
         * Used only for the failure log; codes outside 0–7 fall to the generic text, e.g. 9 gives
         * "ErrorCode.Could not detect error code".
         */
        fun errorCodeToString(errorCode: Int) = "ErrorCode." + when (errorCode) {
            0 -> "INNER"
            1 -> "INVALID_REQUEST"
            2 -> "NETWORK_ERROR"
            3 -> "NO_AD"
            4 -> "AD_LOADING"
            5 -> "LOW_API"
            6 -> "BANNER_AD_EXPIRE"
            7 -> "BANNER_AD_CANCEL"
            else -> "Could not detect error code"
        }
    }

    private var huaweiInterstitial : InterstitialAd? = null

    override fun destroy() {
        this.huaweiInterstitial = null
    }

    override fun load(hasUserConsent: Boolean, listener: InterstitialListener) {

        // An empty ad unit id reports the error at once, before any SDK object is created.
        if(adUnitId.isEmpty()) {
            listener.onLoadError()
            return
        }

        val hmsRequest = AdParam.Builder().apply {
            setNonPersonalizedAd(if(hasUserConsent) 1 else 0)
        }

        // The ad has to be created and loaded on the main thread
        Handler(Looper.getMainLooper()).post {

            val interstitialAd = InterstitialAd(activity)
            interstitialAd.adId = adUnitId
            interstitialAd.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    listener.onLoadSuccess()
                }

                override fun onAdFailed(errorCode: Int) {
                    Timber.e("onAdFailed()   adUnitId=$adUnitId  code=${errorCodeToString(errorCode)}")
                    listener.onLoadError()
                }

                override fun onAdClosed() {
                    listener.onDismiss()
                }
            }
            interstitialAd.loadAd(hmsRequest.build())

            // Stored as soon as loading starts, so from here on show finds a non-null ad whether
            // or not onAdLoaded has fired yet.
            this.huaweiInterstitial = interstitialAd
        }
    }

    override fun show(): Boolean {

        // Null before the posted block runs or after destroy.
        val interstitialAd = this.huaweiInterstitial ?: return false

        interstitialAd.adMetadataListener = object : AdMetadataListener() {
            override fun onAdMetadataChanged() {
            }
        }
        interstitialAd.show()

        return true
    }
}
