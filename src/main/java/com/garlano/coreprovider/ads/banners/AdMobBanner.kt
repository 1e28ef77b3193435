/*
 * Wraps a Google Mobile Ads AdView as a BannerBase built from a BannerAdsConfiguration. load
 * creates the view on the given activity and forwards load results to the BannerListener and paid
 * events to AdsPaidEventListener as BANNER. It then builds a request and posts loadAd to the main
 * thread. banner exposes the stored view, and destroy releases it on the main thread.
 */
package com.garlano.coreprovider.ads.banners

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import com.amazon.admob_adapter.APSAdMobCustomEvent
import com.amazon.device.ads.DTBAdUtil
import com.garlano.coreprovider.ads.domain.BannerAdsConfiguration
import com.garlano.coreprovider.ads.domain.PaidAdType
import com.garlano.coreprovider.ads.listeners.AdsPaidEventListener
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.toDomain
import com.reklamup.ads.admob.AdmobCustomEventBanner
import net.premiumads.sdk.admob.PremiumBannerAd

class AdMobBanner(
    private val configuration: BannerAdsConfiguration,
) : BannerBase {

    override val nickname
        get() = configuration.nickname

    private var bannerView: AdView? = null

    private fun buildListener(listener: BannerListener) =
        object : AdListener() {
            override fun onAdLoaded() {
                listener.onAdLoaded()
            }

            // The error is dropped, so the listener only learns that loading failed.
            override fun onAdFailedToLoad(error: LoadAdError) {
                listener.onAdFailedToLoad()
            }
        }

    override fun destroy() {
        // Destruction is posted to the main thread, so bannerView stays set until the queued task
        // runs.
        Handler(Looper.getMainLooper()).post {
            bannerView?.destroy()
            bannerView = null
        }
    }

    override val banner: View?
        get() = bannerView

    override fun load(
        activity: Activity,
        nonPersonalized: Boolean,
        listener: BannerListener,
        paidEventListener: AdsPaidEventListener,
    ) {
        val bannerView = AdView(activity).apply {
            adListener = buildListener(listener)
            adUnitId = configuration.adUnitId
            val customSize = configuration.customSize
            // A configured custom size wins; otherwise calculateAdaptiveBannerSize derives a size
            // from the activity.
            setAdSize(customSize?.toAdmob() ?: calculateAdaptiveBannerSize(activity))
            setOnPaidEventListener {
                paidEventListener.onPaidEvent(
                    PaidAdType.BANNER,
                    it.toDomain()
                )
            }
        }
        this.bannerView = bannerView

        val builder = AdRequest.Builder()
        // The npa extra is attached to the AdMob adapter and two mediation adapters only when
        // nonPersonalized is true.
        val extras = bundleOf("npa" to "1")
        if (nonPersonalized) {
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            builder.addNetworkExtrasBundle(AdmobCustomEventBanner::class.java, extras)
            builder.addNetworkExtrasBundle(PremiumBannerAd::class.java, extras)
        }
        val slotUuid = configuration.amazonSlotGroupId
        // Amazon bidding extras are added only for a non-null, non-empty slot group id.
        if (!slotUuid.isNullOrEmpty()) {
            builder.addNetworkExtrasBundle(
                APSAdMobCustomEvent::class.java,
                DTBAdUtil.createAdMobBannerRequestBundle(slotUuid)
            )
        }

        Handler(Looper.getMainLooper()).post {
            // This reads the field rather than the local view, so the request goes to whichever
            // view is stored when the task runs, or nowhere if the field has been cleared.
            this.bannerView?.loadAd(builder.build())
        }
    }

}
