/*
 * Connects Unity Ads interstitials to the CloudX interstitial adapter contract. load checks that
 * the Unity Ads SDK is initialized and that the server extras carry a placement ID, then asks
 * Unity Ads to load the constructor's markup and keeps the returned ad. That stored ad is the
 * shared state: isAdReady reads it, show needs it, and expiry or destroy clears it. show passes
 * the Unity Ads display, click, finish and failure callbacks on to the CloudX listener, so load
 * must succeed before show is called.
 */
package io.cloudx.adapter.unityads

import android.os.Bundle

import com.unity3d.ads.InterstitialAd
import com.unity3d.ads.InterstitialShowListener
import com.unity3d.ads.LoadConfiguration
import com.unity3d.ads.LoadListener
import com.unity3d.ads.MediationInfo
import com.unity3d.ads.ShowConfiguration
import com.unity3d.ads.ShowFinishState
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsError

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.adapter.CloudXAdapterLoadParams
import io.cloudx.sdk.adapter.CloudXAdapterShowParams
import io.cloudx.sdk.adapter.CloudXInterstitialAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener
import io.cloudx.sdk.toCloudXError

/**
 * Unity Ads interstitial ad adapter implementation.
 * 
 * This adapter wraps Unity Ads interstitial ad functionality to integrate with the CloudX SDK.
 * It manages interstitial ad loading, event handling, and lifecycle.
 */
class UnityAdsInterstitialAdapter(
    private val serverExtras: Bundle,
    private val adm: String,
    private var listener: CloudXInterstitialAdapterListener?,
    private val logger: CloudXLogger,
    private val sdkVersion: String
) : CloudXInterstitialAdapter() {

    /**
     * Holds the last successfully loaded ad. It is null before a load succeeds, after Unity Ads
     * reports expiry, and after destroy.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * Builds a new MediationInfo for each load request, pairing the "cloudx" label with the
     * sdkVersion passed to the constructor.
     */
    private fun mediationInfo(): MediationInfo =
        MediationInfo(
            "cloudx",
            sdkVersion,
            "4.17.0.0"
        )

    /**
     * Every listener call in this class uses a safe call, so any Unity Ads callback that arrives
     * after the listener is dropped here is ignored.
     */
    override fun destroy() {
        logger.d("Destroying interstitial ad")
        interstitialAd = null
        listener = null
    }

    /**
     * True only while an ad reference is held, so it turns false as soon as the expiry callback
     * set in load clears the field.
     */
    override val isAdReady: Boolean
        get() = interstitialAd != null

    override fun load(params: CloudXAdapterLoadParams) {
        // Stops before any Unity Ads request is made and reports ADAPTER_NOT_INITIALIZED.
        if (!UnityAds.isInitialized) {
            logger.e("Unity Ads SDK not initialized")
            listener?.onAdError(
                CloudXErrorCode.ADAPTER_NOT_INITIALIZED.toCloudXError("Unity Ads SDK not initialized")
            )
            return
        }

        // A missing or empty placement ID is reported as ADAPTER_INVALID_SERVER_EXTRAS, and no
        // load is issued.
        val placementId = getUnityAdsPlacementId(serverExtras)
        if (placementId.isNullOrEmpty()) {
            logger.e("Unity Ads placement ID is null or empty")
            listener?.onAdError(
                CloudXErrorCode.ADAPTER_INVALID_SERVER_EXTRAS.toCloudXError(
                    "Unity Ads placement ID is null or empty"
                )
            )
            return
        }

        logger.d("Loading interstitial ad for Unity Ads placement: $placementId")

        // The load request carries the adm string from the constructor alongside the placement ID
        // and mediation info.
        val loadConfiguration = LoadConfiguration.Builder(placementId)
            .withAdMarkup(adm)
            .withMediationInfo(mediationInfo())
            .build()

        InterstitialAd.load(loadConfiguration, object : LoadListener<InterstitialAd> {
            override fun onAdLoaded(unityAd: InterstitialAd?, error: UnityAdsError?) {
                // Success needs both a non-null ad and a null error. An ad that arrives together
                // with an error counts as a failure and is not stored.
                if (unityAd != null && error == null) {
                    logger.d("Interstitial ad loaded for Unity Ads placement: $placementId")
                    interstitialAd = unityAd
                    // Clearing the field on expiry makes a later show report ADAPTER_AD_NOT_READY
                    // instead of playing an expired ad.
                    unityAd.setOnAdExpired {
                        logger.d("Interstitial ad expired for Unity Ads placement: $placementId")
                        interstitialAd = null
                    }
                    listener?.onAdLoaded()
                } else {
                    logger.e("Interstitial ad failed to load for Unity Ads placement $placementId: ${error?.message}")
                    // If Unity Ads supplies no error object, for example a null ad with a null
                    // error, a generic ADAPTER_INTERNAL_ERROR is reported instead.
                    val cloudxError = error?.toCloudXError()
                        ?: CloudXErrorCode.ADAPTER_INTERNAL_ERROR.toCloudXError("[Unity Ads] Unknown load error")
                    listener?.onAdError(cloudxError)
                }
            }
        })
    }

    override fun show(params: CloudXAdapterShowParams) {
        // Reading the field into a local lets the null check smart-cast, and the same instance is
        // shown even if expiry clears the field afterwards.
        val ad = interstitialAd
        if (ad == null) {
            logger.w("Interstitial ad not ready to show")
            listener?.onAdError(
                CloudXErrorCode.ADAPTER_AD_NOT_READY.toCloudXError(
                    "Interstitial ad is not loaded or ready to play"
                )
            )
            return
        }

        logger.d("Showing interstitial ad")

        val showConfiguration = ShowConfiguration.Builder().build()
        ad.show(params.activity, showConfiguration, object : InterstitialShowListener {
            override fun onStarted(unityAd: InterstitialAd) {
                logger.d("Interstitial ad shown")
                // Display and impression are both reported at the moment Unity Ads says playback
                // started.
                listener?.onAdDisplayed()
                listener?.onAdImpression()
            }

            override fun onClicked(unityAd: InterstitialAd) {
                logger.d("Interstitial ad clicked")
                listener?.onAdClicked()
            }

            override fun onCompleted(unityAd: InterstitialAd, state: ShowFinishState) {
                logger.d("Interstitial ad hidden, state: $state")
                // The finish state is only logged, so every completion is reported as a hide
                // whatever its state.
                listener?.onAdHidden()
            }

            override fun onFailed(unityAd: InterstitialAd, error: UnityAdsError) {
                logger.e("Interstitial ad failed to show: ${error.message}")
                listener?.onAdError(error.toCloudXError())
            }
        })
    }

}
