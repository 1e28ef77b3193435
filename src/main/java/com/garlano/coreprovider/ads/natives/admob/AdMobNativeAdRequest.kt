/*
 * Loads a native ad through the AdLoader of Google Mobile Ads and turns it into an inflated view
 * tree. load wraps the request in a Maybe and builds the loader with two listeners. The loaded-ad
 * listener forwards paid events. It then, on the main thread, inflates the caller's layout into a
 * NativeAdView, registers the asset views with bindViewsToAdMob, attaches the ad and fills in data
 * with bindData before emitting success. The ad listener completes the Maybe empty on a load
 * failure. Personalised ads are turned off via the npa extra when requested.
 */
package com.garlano.coreprovider.ads.natives.admob

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible

import com.garlano.coreprovider.ads.domain.PaidAdType
import com.garlano.coreprovider.ads.domain.SimpleAdsConfiguration
import com.garlano.coreprovider.ads.listeners.AdsPaidEventListener
import com.garlano.coreprovider.ads.natives.NativeAdRequest
import com.garlano.coreprovider.ads.natives.data.NativeAdViewFinder
import com.garlano.coreprovider.ads.natives.data.NativeAdViewInflater
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.toDomain
import com.squareup.picasso.Picasso

import io.reactivex.Maybe
import io.reactivex.MaybeEmitter

import timber.log.Timber

class AdMobNativeAdRequest(
    private val configuration: SimpleAdsConfiguration
) : NativeAdRequest() {

    private fun createAdLoadedListener(
        context: Context,
        emitter: MaybeEmitter<LoadSuccess>,
        inflater: NativeAdViewInflater,
        listener: AdsPaidEventListener,
    ) = NativeAd.OnNativeAdLoadedListener { ad ->
        ad.setOnPaidEventListener { adValue ->
            listener.onPaidEvent(PaidAdType.NATIVE, adValue.toDomain())
        }

        // Views are built on the main thread. If the subscriber disposed in the meantime, the
        // loaded ad is destroyed without inflating anything.
        Handler(Looper.getMainLooper()).post {
            if (emitter.isDisposed) {
                ad.destroy()
                return@post
            }

            val nativeAdView = NativeAdView(context)
            val layoutInflater = LayoutInflater.from(context)
            // Both bindViewsToAdMob and bindData reach the asset views only through this returned
            // finder, and they skip any view that is absent.
            val bindings = inflater.inflate(layoutInflater, nativeAdView, true)

            bindViewsToAdMob(
                context = context,
                nativeAdView = nativeAdView,
                bindings = bindings,
            )

            nativeAdView.setNativeAd(ad)
            bindData(bindings = bindings, ad = ad)
            // Success is emitted only after the view tree is complete, and the subscriber receives
            // nativeAdView itself as the root.
            emitter.onSuccess(LoadSuccess(nativeAdView))
        }
    }

    /**
     * Shows or hides each optional asset view according to the ad's content and copies its text
     * in. Views that are absent are skipped through safe calls.
     */
    fun bindData(
        bindings: NativeAdViewFinder,
        ad: NativeAd
    ) {
        val iconFrameView: View? = bindings.iconFrame
        val iconView: ImageView? = bindings.iconView
        val mediaViewContainer: ViewGroup? = bindings.mediaViewContainer
        val headlineView: TextView? = bindings.headlineView
        val callToActionView: View? = bindings.callToActionView
        val priceView: TextView? = bindings.priceView

        val hasIcon = ad.hasIcon()
        iconFrameView?.isVisible = hasIcon

        iconView?.run {
            // Any earlier image is cleared first, so a reused ImageView does not keep an old icon.
            setImageResource(0)
            // An icon with neither a drawable nor a uri matches no branch, which leaves the image
            // cleared and the visibility unchanged.
            when {
                ad.icon == null -> {
                    visibility = View.GONE
                }

                ad.icon?.drawable != null -> {
                    setImageDrawable(ad.icon?.drawable)
                    visibility = View.VISIBLE
                }

                ad.icon?.uri != null -> {
                    Picasso.get().load(ad.icon?.uri).into(this)
                    visibility = View.VISIBLE
                }
            }
        }

        // Hiding the container also hides the MediaView that bindViewsToAdMob placed inside it.
        mediaViewContainer?.isVisible = ad.needsMediaView()

        // Headline text is always copied. Call-to-action text is copied only when that view is a
        // Button, and other view types are left as they are.
        headlineView?.run { text = ad.headline }
        (callToActionView as? Button)?.run { text = ad.callToAction }
        priceView?.run {
            text = ad.price
            // The view is only ever hidden here, never made visible, so a price view hidden
            // earlier stays hidden even when this ad has a price.
            if (ad.price.isNullOrEmpty()) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Registers the finder's views as nativeAdView's asset views. A MediaView filling the
     * container is created only when a media container exists; otherwise mediaView is set to null.
     */
    fun bindViewsToAdMob(
        context: Context,
        nativeAdView: NativeAdView,
        bindings: NativeAdViewFinder,
    ) {
        val mediaView: MediaView? = bindings.mediaViewContainer?.let {
            val m = MediaView(context)
            it.addView(m, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            m
        }

        nativeAdView.iconView = bindings.iconView
        nativeAdView.mediaView = mediaView
        nativeAdView.headlineView = bindings.headlineView
        nativeAdView.callToActionView = bindings.callToActionView
        nativeAdView.priceView = bindings.priceView
    }

    private fun createAdListener(
        emitter: MaybeEmitter<LoadSuccess>
    ) = object : AdListener() {
        // A failed load completes the Maybe empty instead of erroring, so NativeWrapper moves
        // straight to the next network.
        override fun onAdFailedToLoad(e: LoadAdError) {
            Timber.d("onAdFailedToLoad native: ${e.code}")
            if (!emitter.isDisposed) {
                emitter.onComplete()
            }
        }
    }

    override fun load(
        context: Context,
        disablePersonalizedAds: Boolean,
        inflater: NativeAdViewInflater,
        listener: AdsPaidEventListener,
    ): Maybe<LoadSuccess> {
        // Maybe.create runs this block on each subscription, so every subscriber starts a new
        // AdLoader request.
        return Maybe.create { emitter ->
            val adOptions = NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()

            val loader = AdLoader.Builder(context, configuration.adUnitId)
                .forNativeAd(
                    createAdLoadedListener(
                        context = context,
                        inflater = inflater,
                        emitter = emitter,
                        listener = listener
                    )
                )
                .withNativeAdOptions(adOptions)
                .withAdListener(createAdListener(emitter))
                .build()

            val adRequestBuilder = AdRequest.Builder()
            // The extras bundle is attached only when personalised ads are disabled; otherwise the
            // request carries no network extras.
            if (disablePersonalizedAds) {
                val extras = Bundle()
                extras.putString("npa", "1") // npa - non-personalized ads
                adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
            loader.loadAd(adRequestBuilder.build())
        }
    }
}

private fun NativeAd.hasIcon() = icon != null

/** Only an ad with media (an image or a video) needs the media view. */
private fun NativeAd.needsMediaView() = mediaContent != null
