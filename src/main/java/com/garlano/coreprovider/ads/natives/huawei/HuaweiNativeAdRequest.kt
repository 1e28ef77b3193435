/*
 * Loads one Huawei native ad as an RxJava Maybe and converts it for the shared native ad code.
 * load builds a NativeAdLoader whose loaded listener emits success through NativeAdLoadedListener.
 * Its AdListener completes the Maybe empty on failure. toGenericData maps the SDK ad to
 * NativeAdData, and bindViewsToHuawei later attaches the caller's views to the NativeView holding
 * the ad.
 */
package com.garlano.coreprovider.ads.natives.huawei

import android.content.Context
import android.view.ViewGroup
import com.garlano.coreprovider.ads.natives.NativeAdRequest
import com.garlano.coreprovider.ads.natives.data.NativeAdData
import com.garlano.coreprovider.ads.natives.data.NativeAdData.AdIconContainer
import com.garlano.coreprovider.ads.natives.data.NativeAdViewFinder
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.nativead.MediaView
import com.huawei.hms.ads.nativead.NativeAd
import com.huawei.hms.ads.nativead.NativeAdConfiguration
import com.huawei.hms.ads.nativead.NativeAdLoader
import com.huawei.hms.ads.nativead.NativeView
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import timber.log.Timber

class HuaweiNativeAdRequest(internal val huaweiNativeId: String) : NativeAdRequest() {

    override fun load(context: Context, disablePersonalizedAds: Boolean): Maybe<LoadSuccess> {
        // Nothing loads until subscription, and each subscription builds a fresh loader and sends
        // a new ad request.
        return Maybe.create { emitter ->
            val adOptions = NativeAdConfiguration.Builder()
                    // Set the ad choices icon position.
                    .setChoicesPosition(1)
                    .build()

            val adLoader = NativeAdLoader.Builder(context, huaweiNativeId)
                    // Set an ad listener to process the ad loading result.
                    .setNativeAdLoadedListener(NativeAdLoadedListener(this, context, emitter))
                    .setNativeAdOptions(adOptions)
                    .setAdListener(createAdListener(emitter))
                    .build()

            val adParam = AdParam.Builder().apply {
                // 1 requests non-personalized ads, 0 personalized ones
                if (disablePersonalizedAds) {
                    setNonPersonalizedAd(1)
                } else {
                    setNonPersonalizedAd(0)
                }
            }.build()

            // The Maybe ends only through the listeners: success from NativeAdLoadedListener, or
            // empty completion from onAdFailed; this block itself emits nothing.
            adLoader.loadAd(adParam)
        }
    }

    /**
     * Called from the success block built in HuaweiNativeAdLoadedRunnable, with the view finder
     * supplied by the consumer.
     */
    internal fun bindViewsToHuawei(context: Context, view: NativeView, finder: NativeAdViewFinder) {
        // A MediaView is created and added to fill the finder's container only when a container is
        // given; otherwise the native view gets a null mediaView.
        val videoView = when {
            (finder.mediaViewContainer != null) -> MediaView(context).apply {
                finder.mediaViewContainer?.addView(this, ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT)
            }
            else -> null
        }

        // Register the ad asset views on the native view.
        with (view) {
            iconView = finder.iconView
            mediaView = videoView
            titleView = finder.headlineView
            callToActionView = finder.callToActionView
            priceView = finder.priceView
        }
    }

    /**
     * Only onAdFailed touches the emitter; the other callbacks just log.
     */
    internal fun createAdListener(emitter: MaybeEmitter<LoadSuccess>): AdListener {
        return object : AdListener() {
            override fun onAdClosed() {
                Timber.d("onAdClosed")
            }

            override fun onAdOpened() {
                Timber.e("onAdOpened")
            }

            override fun onAdLoaded() {
                Timber.e("onAdLoaded")
            }

            override fun onAdFailed(errorCode: Int) {
                // Called when an ad fails to be loaded.
                Timber.e("onAdFailedToLoad: " + errorCodeToString(errorCode))
                // Failure ends the Maybe empty rather than with an error, so subscribers get no ad
                // instead of an exception; the disposed check skips signalling a subscriber that
                // is gone.
                if(!emitter.isDisposed) emitter.onComplete()
            }

            override fun onAdClicked() {
                Timber.e("onAdOpened")
            }

            override fun onAdLeave() {
                Timber.e("onAdLeftApplication")
            }
        }
    }


    companion object {
        private val TAG = HuaweiNativeAdRequest::class.java.simpleName

        /**
         * Maps the SDK's integer codes to labels for logging, e.g. 3 becomes "ErrorCode.NO_AD";
         * any unlisted code gets the fallback text.
         */
        fun errorCodeToString(errorCode: Int): String {
            return "ErrorCode." + when(errorCode) {
                1 -> "INVALID_REQUEST"
                2 -> "NETWORK_ERROR"
                3 -> "NO_AD"
                4 -> "AD_LOADING"
                0 -> "INNER"
                5 -> "LOW_API"
                6 -> "BANNER_AD_EXPIRE"
                7 -> "BANNER_AD_CANCEL"
                else -> "Could not detect error code"
            }
        }
    }

    /**
     * An icon with a drawable is preferred over one with only a uri, and an icon with neither maps
     * to None. hasMedia is true with video or at least one image; e.g. no video and two images
     * gives true.
     */
    internal fun toGenericData(ad: NativeAd) = NativeAdData(

            adIconContainer = when {
                (ad.icon == null) -> AdIconContainer.None
                (ad.icon.drawable != null) -> AdIconContainer.AdIconDrawable(ad.icon.drawable)
                (ad.icon.uri != null) -> AdIconContainer.AdIconUri(ad.icon.uri)
                else -> AdIconContainer.None
            },
            hasMedia = ad.videoOperator.hasVideo() || (ad.images != null && ad.images.size > 0),
            headline = ad.title,
            callToAction = ad.callToAction,
            price = ad.price

    )
}
