/*
 * Shows a banner through the Huawei SDK's BannerView. load() replaces any earlier view with a new
 * one configured with the ad unit id, a size chosen from orientation and width, and a listener
 * that passes results to the caller's BannerListener. getBanner() returns the current view, which
 * is null before the first load and after destroy() has run. Failed loads are logged with a
 * readable name for the SDK error code.
 */
package com.garlano.coreprovider.ads.banners

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.garlano.coreprovider.ads.AdKeywordsProvider
import com.garlano.coreprovider.utils.Utils
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.BannerAdSize
import com.huawei.hms.ads.banner.BannerView
import timber.log.Timber

class HuaweiBanner(priorityId : String
                       , activity: Activity
                       , adKeywordsProvider : AdKeywordsProvider
                       , width: Int, height: Int
                       , private val adUnitId: String) : BannerBase(priorityId, activity, adKeywordsProvider, width, height) {
    private var huaweiBanner : BannerView? = null

    private fun buildListener(listener : BannerListener) : AdListener {
        return object : AdListener() {
            override fun onAdFailed(errorCode: Int) {
                Timber.e("onAdFailed() for HuaweiBanner => ${errorCodeToString(errorCode)}")
                listener.onLoadError()
            }

            override fun onAdLoaded() {
                listener.onLoadSuccess()
            }
        }
    }

    @Suppress("FunctionName")
    companion object {
        /**
         * Codes 0 to 7 map to names and any other code falls to the else branch, so code 9 gives
         * "ErrorCode.Could not detect error code".
         */
        fun errorCodeToString(errorCode: Int): String {
            val stringCode = when (errorCode) {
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

            return "ErrorCode.$stringCode"
        }
    }

    /**
     * In landscape, width is converted from px to dp, and a width below the 728 dp of the 728x90
     * size, such as 600 dp, gets 320x50. Portrait always gets the smart size.
     */
    private fun getAdSize(context: Context): BannerAdSize {
        return if (Utils.isLandscape(context)) {
            val screenWidthDp = Utils.pxToDp(context, this.width)
            if (screenWidthDp < BannerAdSize.BANNER_SIZE_728_90.width) {
                BannerAdSize.BANNER_SIZE_320_50
            } else {
                BannerAdSize.BANNER_SIZE_728_90
            }
        } else {
            BannerAdSize.BANNER_SIZE_SMART
        }
    }

    override fun destroy() {
        // The view is destroyed on the main looper, and the field is cleared only when the posted
        // block runs, not when destroy() returns.
        Handler(Looper.getMainLooper()).post {
            huaweiBanner?.destroy()
            huaweiBanner = null
        }
    }

    override fun getBanner(): View? {
        return huaweiBanner
    }

    override fun load(nonPersonalizedAd: Boolean, listener : BannerListener) {
        if (adUnitId.isEmpty()) { listener.onLoadError() ; return }

        // The earlier view is destroyed, not just dropped, before a new one takes its place.
        huaweiBanner?.destroy()

        huaweiBanner = BannerView(activity).apply {
            adListener = buildListener(listener)
            adId = adUnitId
            bannerAdSize = getAdSize(activity.applicationContext)
        }

        val adRequestBuilder = AdParam.Builder()

        if (nonPersonalizedAd) {
            adRequestBuilder.setNonPersonalizedAd(1)
        }
        else {
            adRequestBuilder.setNonPersonalizedAd(0)
        }

        huaweiBanner?.loadAd(adRequestBuilder.build())
    }
}
