/*
 * Connects Unity Ads rewarded ads to the CloudX rewarded adapter contract. load checks that the
 * SDK is initialized and that a placement ID is present, loads the constructor's markup and stores
 * the returned ad. isAdReady, show, the expiry callback and destroy all share that stored ad. show
 * passes Unity Ads callbacks on to the CloudX listener but holds back the reward: onRewarded only
 * sets a flag, and onCompleted pays out the constructor's CloudXReward just before it reports the
 * hide.
 */
package io.cloudx.adapter.unityads

import android.os.Bundle

import com.unity3d.ads.LoadConfiguration
import com.unity3d.ads.LoadListener
import com.unity3d.ads.MediationInfo
import com.unity3d.ads.RewardedAd
import com.unity3d.ads.RewardedShowListener
import com.unity3d.ads.ShowConfiguration
import com.unity3d.ads.ShowFinishState
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsError

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.adapter.CloudXAdapterLoadParams
import io.cloudx.sdk.adapter.CloudXAdapterShowParams
import io.cloudx.sdk.adapter.CloudXRewardedAdapter
import io.cloudx.sdk.adapter.CloudXRewardedAdapterListener
import io.cloudx.sdk.toCloudXError

/**
 * Unity Ads rewarded ad adapter implementation.
 * 
 * This adapter wraps Unity Ads rewarded ad functionality to integrate with the CloudX SDK.
 * It manages rewarded ad loading, event handling, and lifecycle.
 */
class UnityAdsRewardedAdapter(
    private val serverExtras: Bundle,
    private val adm: String,
    private val reward: CloudXReward,
    private var listener: CloudXRewardedAdapterListener?,
    private val logger: CloudXLogger,
    private val sdkVersion: String
) : CloudXRewardedAdapter() {

    /**
     * Holds the loaded ad until expiry or destroy sets it back to null. It is the only thing
     * isAdReady and show check.
     */
    private var rewardedAd: RewardedAd? = null

    private fun mediationInfo(): MediationInfo =
        MediationInfo(
            "cloudx",
            sdkVersion,
            "4.17.0.0"
        )

    /**
     * Listener calls use safe calls, so reward or hide callbacks that arrive after this point are
     * dropped.
     */
    override fun destroy() {
        logger.d("Destroying rewarded ad")
        rewardedAd = null
        listener = null
    }

    override val isAdReady: Boolean
        get() = rewardedAd != null

    override fun load(params: CloudXAdapterLoadParams) {
        // Fails before any Unity Ads request is made and reports ADAPTER_NOT_INITIALIZED.
        if (!UnityAds.isInitialized) {
            logger.e("Unity Ads SDK not initialized")
            listener?.onAdError(
                CloudXErrorCode.ADAPTER_NOT_INITIALIZED.toCloudXError("Unity Ads SDK not initialized")
            )
            return
        }

        // A missing or empty placement ID ends the load with ADAPTER_INVALID_SERVER_EXTRAS.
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

        logger.d("Loading rewarded ad for Unity Ads placement: $placementId")

        val loadConfiguration = LoadConfiguration.Builder(placementId)
            .withAdMarkup(adm)
            .withMediationInfo(mediationInfo())
            .build()

        RewardedAd.load(loadConfiguration, object : LoadListener<RewardedAd> {
            override fun onAdLoaded(unityAd: RewardedAd?, error: UnityAdsError?) {
                // The ad is stored only when it is non-null and the error is null. Any other
                // pairing goes to the error branch.
                if (unityAd != null && error == null) {
                    logger.d("Rewarded ad loaded for Unity Ads placement: $placementId")
                    rewardedAd = unityAd
                    // Once the ad expires, the field is cleared so show reports
                    // ADAPTER_AD_NOT_READY instead of presenting it.
                    unityAd.setOnAdExpired {
                        logger.d("Rewarded ad expired for Unity Ads placement: $placementId")
                        rewardedAd = null
                    }
                    listener?.onAdLoaded()
                } else {
                    logger.e("Rewarded ad failed to load for Unity Ads placement $placementId: ${error?.message}")
                    // Falls back to a generic ADAPTER_INTERNAL_ERROR when Unity Ads gives no error
                    // object to convert.
                    val cloudxError = error?.toCloudXError()
                        ?: CloudXErrorCode.ADAPTER_INTERNAL_ERROR.toCloudXError("[Unity Ads] Unknown load error")
                    listener?.onAdError(cloudxError)
                }
            }
        })
    }

    override fun show(params: CloudXAdapterShowParams) {
        // Reading the field into a local keeps the instance being shown fixed, even if expiry
        // clears the field during the show.
        val ad = rewardedAd
        if (ad == null) {
            logger.w("Rewarded ad not ready to show")
            listener?.onAdError(
                CloudXErrorCode.ADAPTER_AD_NOT_READY.toCloudXError(
                    "Rewarded ad is not loaded or ready to play"
                )
            )
            return
        }

        logger.d("Showing rewarded ad")

        // This flag is local to each show call, so every presentation starts unrewarded and a
        // grant cannot carry over from an earlier show.
        var rewarded = false

        val showConfiguration = ShowConfiguration.Builder().build()
        ad.show(params.activity, showConfiguration, object : RewardedShowListener {
            override fun onStarted(unityAd: RewardedAd) {
                logger.d("Rewarded ad shown")
                listener?.onAdDisplayed()
                listener?.onAdImpression()
            }

            override fun onClicked(unityAd: RewardedAd) {
                logger.d("Rewarded ad clicked")
                listener?.onAdClicked()
            }

            // Only records the grant. The listener is told in onCompleted, which makes the reward
            // event come before the hide.
            override fun onRewarded(unityAd: RewardedAd) {
                logger.d("Rewarded ad user earned reward")
                rewarded = true
            }

            override fun onCompleted(unityAd: RewardedAd, state: ShowFinishState) {
                logger.d("Rewarded ad completed, state: $state, rewarded: $rewarded")
                // Example: onRewarded followed by onCompleted gives onUserRewarded(reward) and
                // then onAdHidden. onCompleted with no onRewarded gives only onAdHidden, whatever
                // the finish state.
                if (rewarded) {
                    listener?.onUserRewarded(reward)
                }
                listener?.onAdHidden()
            }

            override fun onFailed(unityAd: RewardedAd, error: UnityAdsError) {
                logger.e("Rewarded ad failed to show: ${error.message}")
                // This path reports only the error. It sends no reward and no hide, even if
                // onRewarded had already set the flag.
                listener?.onAdError(error.toCloudXError())
            }
        })
    }

}
