/*
 * Verifies rewarded ads from one network inside a mediation flow. verifyAdStatus first reports ads
 * whose network has a not-verify reason. Otherwise it builds an AdInfo, loads an adapter for it,
 * hands the loaded ad to that adapter's display adapter, and returns that adapter's verification
 * status. notifyAdDisplayed later forwards the display event to the display adapter kept from the
 * latest verifyAdStatus call, so the two calls must come in that order.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.adapter.AdQualityListener
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class GraviteRewardedMediationAdapter (mediationParams: AdConfig3) : BaseVerifier(mediationParams) {
    override fun verifyAdStatus(
        adObject: Any,
        adTag: String,
        adNetwork: AdSdk,
        mediationIdKey: String?,
        networkIdKey: String?,
        mediationCreativeIdKey: String?,
        networkCreativeIdKey: String?,
        adData: Map<*, *>?,
        adLoadedMediationEvent: MediationEventListener?
    ): VerificationStatus? {
        super.verifyAdStatus(
            adObject,
            adTag,
            adNetwork,
            mediationIdKey,
            networkIdKey,
            mediationCreativeIdKey,
            networkCreativeIdKey,
            adData,
            adLoadedMediationEvent
        )
        // Skipped ads return DO_NOT_WAIT right after the not-verified event, without creating an
        // AdInfo or loading an adapter.
        if (shouldSkipVerification(adNetwork, adObject)) return VerificationStatus.DO_NOT_WAIT

        val adInfo =
            createAdObject(adObject, mediationIdKey.orEmpty(), adTag)

        adInfo.setAdContent(adTag)
        // The network creative id takes priority; the mediation one is used only when the network
        // one is null.
        adInfo.setCreativeId(networkCreativeIdKey ?: mediationCreativeIdKey)

        kotlin.reflect.jvm.internal.impl.load.java.descriptors.f.f(adInfo, adData, mediationConfig, networkIdKey, adNetwork)

        val newAdapter = AdLoaderFactory.loadAdapter(createLoadRequest(adObject, adInfo, adLoadedMediationEvent))
        // currentAdapter is replaced on every call, even by null. displayAdapter is replaced only
        // when an adapter loads, and becomes null if that adapter has no display adapter.
        currentAdapter = newAdapter
        newAdapter?.let {
            displayAdapter = it.displayAdapter
            displayAdapter?.apply {
                onAdLoaded(it.loadedAd)
                // When the status is null, DO_NOT_WAIT is returned instead.
                return verificationStatus ?: VerificationStatus.DO_NOT_WAIT
            }
        }
        return VerificationStatus.DO_NOT_WAIT
    }

    // Reports the ad as not verified when the network has a not-verify reason
    private fun shouldSkipVerification(adNetwork: AdSdk, adObject: Any): Boolean {
        notVerifyReason(adNetwork)?.let {
            mediationEventListener?.onAdNotVerified(
                adObject,
                AdFormat.REWARDED,
                it,
                adNetwork.id.toInt(),
                adNetwork.name,
                System.currentTimeMillis()
            )
            return true
        }
        return false
    }

    override fun notifyAdDisplayed(
        adObject: Any,
        adTag: String,
        adNetwork: AdSdk,
        mediationIdKey: String?,
        networkIdKey: String?,
        mediationCreativeIdKey: String?,
        networkCreativeIdKey: String?,
        mediationNetworkData: Map<*, *>?,
        displayMediationEvent: AdQualityListener
    ) {
        super.notifyAdDisplayed(adObject,adTag,adNetwork,mediationIdKey,networkIdKey, mediationCreativeIdKey ,networkCreativeIdKey, mediationNetworkData,displayMediationEvent)
        displayAdapter?.onAdDisplayed(adObject)
    }

    override fun createAdObject(
        adObject: Any,
        idKeyByNetwork: String,
        excludedData: Any?
    ): AdInfo {
        // excludedData is ignored; when mediationIdKey is null, the id passed here is the empty
        // string produced by orEmpty.
        return AdInfo(AdSdk.GRAVITE, adObject, AdFormat.REWARDED, idKeyByNetwork)
    }
}
