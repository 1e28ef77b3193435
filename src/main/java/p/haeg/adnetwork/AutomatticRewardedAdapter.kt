/*
 * Verifies a rewarded ad for the AUTOMATTIC SDK by building an AdInfo around the ad object and
 * asking AdLoaderFactory.loadAdapter for a network adapter. verifyAd must run before
 * notifyAdShown, because verifyAd stores the adapter and its callback, and notifyAdShown later
 * forwards the show event to that callback. Each early exit from verifyAd returns DO_NOT_WAIT.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.adapter.AdQualityListener
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class AutomatticRewardedAdapter(mediationParams: MediationParams) :
    BaseVerifier(mediationParams) {

    /**
     * Verifies the ad through the adapter picked by [AdLoaderFactory.loadAdapter].
     * Returns [VerificationStatus.DO_NOT_WAIT] when no status is available.
     */
    override fun verifyAd(
        adObject: Any?,
        adContent: String?,
        adNetworkSdk: AdSdk,
        mediationUnitId: String?,
        adNetworkUnitId: String?,
        mediationCid: String?,
        adNetworkCid: String?,
        extraData: MutableMap<String, Any?>?,
        mediationEvent: MediationEventListener?
    ): VerificationStatus {
        super.verifyAd(
            adObject,
            adContent,
            adNetworkSdk,
            mediationUnitId,
            adNetworkUnitId,
            mediationCid,
            adNetworkCid,
            extraData,
            mediationEvent
        )

        // An SDK that cannot be verified is reported to the mediation listener, and no adapter is
        // built.
        if (reportNotVerified(adNetworkSdk, adObject)) {
            return VerificationStatus.DO_NOT_WAIT
        }

        // Create AdNetworkParams and call AdLoaderFactory.loadAdapter
        val adParams = createAdParams(
            adObject,
            createAdData(adObject, mediationUnitId ?: "", adContent).apply {
                this.adContent = adContent
                // The ad network's creative id is preferred; the mediation id is used only when
                // the network gives none.
                this.adCid = if (adNetworkCid != null) adNetworkCid else mediationCid
                kotlin.reflect.jvm.internal.impl.load.java.descriptors.f.f(this, extraData, config, adNetworkUnitId, adNetworkSdk)
            },
            mediationEvent
        )
        // loadAdapter resolves the SDK only when adInfo.adSdk is NONE; otherwise it builds for
        // whatever SDK adInfo holds at this point.
        adNetworkAdapter = AdLoaderFactory.loadAdapter(adParams)

        if (adNetworkAdapter != null) {
            // The callback is kept in a field so notifyAdShown can reach it, and it is told about
            // the loaded ad before its status is read.
            adCallback = adNetworkAdapter?.callback
            adCallback?.onAdLoaded(adNetworkAdapter?.loadedAd)

            return adCallback?.status ?: VerificationStatus.DO_NOT_WAIT


        } else {
            return VerificationStatus.DO_NOT_WAIT
        }
    }

    fun createAdData(
        view: Any?,
        unitId: String,
        excludedData: Any?,
    ): AdInfo {
        // The format is fixed to REWARDED and the SDK to AUTOMATTIC; unitId is empty when the
        // mediation unit id was null.
        return AdInfo(
            AdSdk.AUTOMATTIC,
            view,
            AdFormat.REWARDED,
            unitId
        )
    }

    fun reportNotVerified(
        adSdk: AdSdk,
        ad: Any?
    ): Boolean {
        // Any non-null reason counts as not verified; the listener gets the SDK's id and name and
        // the current time in epoch milliseconds.
        val reason = getNotVerifiedReason(adSdk)
        if (reason != null) {
            mediationEventListener?.onAdNotVerified(
                ad,
                AdFormat.REWARDED,
                reason,
                adSdk.getId(),
                adSdk.getName(),
                System.currentTimeMillis()
            )
            return true
        }
        return false
    }

    /**
     * Notifies the ad callback that the ad has been shown.
     */
    override fun notifyAdShown(
        adObject: Any?,
        adContent: String?,
        adNetworkSdk: AdSdk,
        mediationUnitId: String?,
        adNetworkUnitId: String?,
        mediationCid: String?,
        adNetworkCid: String?,
        extraData: MutableMap<String, Any?>?,
        displayMediationEvent: AdQualityListener?
    ) {
        super.notifyAdShown(
            adObject,
            adContent,
            adNetworkSdk,
            mediationUnitId,
            adNetworkUnitId,
            mediationCid,
            adNetworkCid,
            extraData,
            displayMediationEvent
        )
        // adCallback is assigned only when verifyAd loaded an adapter, so without that this
        // forwards nothing.
        adCallback?.onAdShown(adObject)
    }
}
