/*
 * Adapts an MRAID full-screen ad to the interstitial adapter contract, recording when the creative
 * finished loading so that stale ads are not shown. The renderer's callbacks set or clear
 * loadedAtCurrentTime and forward each event to the listener. isAdReady and show compare that
 * timestamp against a one-hour TTL. The expected order is load, wait for onAdLoaded, then show
 * once; every show attempt uses up the load, so another load is needed before the next show.
 */
package io.cloudx.sdk.internal.renderer.mraid

import android.content.Context
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.adapter.CloudXAdapterLoadParams
import io.cloudx.sdk.adapter.CloudXAdapterShowParams
import io.cloudx.sdk.adapter.CloudXInterstitialAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener
import io.cloudx.sdk.internal.common.service.TimeProviderService
import io.cloudx.sdk.internal.renderer.FullscreenAd
import io.cloudx.sdk.toCloudXError
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds

/**
 * Interstitial MRAID renderer. Wraps the MRAID full-screen renderer and forwards its
 * callbacks to [CloudXInterstitialAdapterListener].
 */
internal class MraidBidInterstitial(
    context: Context,
    adm: String,
    private val listener: CloudXInterstitialAdapterListener,
    private val timeProviderService: TimeProviderService = TimeProviderService(),
) : CloudXInterstitialAdapter() {

    /**
     * Time of the last successful load, taken from timeProviderService. Null means nothing can be
     * shown. It is reset on load error, show error, hide, destroy, every show call, and when
     * isAdReady finds the ad expired.
     */
    private var loadedAtCurrentTime: Long? = null

    private val mraidFullscreenAd: FullscreenAd<FullscreenAd.Listener> =
        MraidFullscreenAd(
            context = context,
            adm = adm,
            listener = object : FullscreenAd.Listener {
                override fun onLoad() {
                    loadedAtCurrentTime = timeProviderService.currentTime()
                    listener.onAdLoaded()
                }

                override fun onLoadError() {
                    loadedAtCurrentTime = null
                    listener.onAdError(CloudXErrorCode.ADAPTER_INTERNAL_ERROR.toCloudXError())
                }

                override fun onShow() {
                    listener.onAdDisplayed()
                }

                override fun onShowError() {
                    loadedAtCurrentTime = null
                    listener.onAdError(CloudXErrorCode.ADAPTER_INTERNAL_ERROR.toCloudXError())
                }

                override fun onClick() {
                    listener.onAdClicked()
                }

                override fun onHide() {
                    loadedAtCurrentTime = null
                    listener.onAdHidden()
                }

                override fun onImpression() {
                    listener.onAdImpression()
                }

                override fun onComplete() {}
            }
        )

    /**
     * The elapsed difference is read as milliseconds and the bound is inclusive. For example, an
     * ad loaded at 0 and checked at 3,600,000 is exactly one hour old, which counts as expired.
     */
    private fun isLoadedAdExpired(loadedAt: Long): Boolean =
        (timeProviderService.currentTime() - loadedAt).milliseconds >= FULLSCREEN_AD_TTL

    override fun destroy() {
        loadedAtCurrentTime = null
        mraidFullscreenAd.destroy()
    }

    override fun isAdReady(): Boolean {
        val loadedAt = loadedAtCurrentTime ?: return false
        val expired = isLoadedAdExpired(loadedAt)
        if (expired) {
            // Because the timestamp is cleared here, a later show reports ADAPTER_AD_NOT_READY
            // rather than ADAPTER_AD_EXPIRED.
            loadedAtCurrentTime = null
            return false
        }
        return true
    }

    override fun load(params: CloudXAdapterLoadParams) = mraidFullscreenAd.load()

    override fun show(params: CloudXAdapterShowParams) {
        val loadedAt = loadedAtCurrentTime
        val errorCode = when {
            loadedAt == null -> CloudXErrorCode.ADAPTER_AD_NOT_READY
            isLoadedAdExpired(loadedAt) -> CloudXErrorCode.ADAPTER_AD_EXPIRED
            else -> null
        }
        if (errorCode == null) {
            mraidFullscreenAd.show()
        } else {
            listener.onAdError(errorCode.toCloudXError())
        }
        // This runs on every path, so a second show without a fresh load reports
        // ADAPTER_AD_NOT_READY even if the first show displayed the ad.
        loadedAtCurrentTime = null
    }

    private companion object {
        val FULLSCREEN_AD_TTL = 1.hours
    }
}
