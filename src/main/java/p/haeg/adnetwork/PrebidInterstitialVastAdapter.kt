/*
 * Adapts a Prebid interstitial that carries VAST video to the SDK's network handler. The handler
 * describes the ad with a single activity class name and the interstitial format. Construction
 * sets up the ad and registers the listener. Player config and the config holder are delegated to
 * a helper that is released when the adapter is destroyed. When the ad loads, the handler records
 * the extracted view and, if generic config details exist, searches the ad view for a WebView
 * using the VAST detail. When in-app bidding data is present, mediator preparation builds a
 * bidding handler.
 */
package p.haeg.adnetwork

import android.webkit.WebView
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.util.Collections

class PrebidInterstitialVastAdapter(adNetworkParams: AdNetworkParams) :
    AdNetworkHandler(
        adNetworkParams, AdInfoWrapper(
            AdInfo(
                adNetworkParams.adNetwork,
                adNetworkParams.adType,
                AdSdk.PREBID,
                Collections.singletonList("com.google.android.gms.ads.AdActivity"),
                AdFormat.INTERSTITIAL,
                adNetworkParams.mediatorExtraData.mediatorSdk,
                adNetworkParams.mediatorExtraData.adUnitId,
                null
            )
        ), false
    ), PlayerConfigSource {

    /**
     * Declared before the init block, so it is already assigned when setupAd runs.
     */
    private val adapterHelper = PlayerConfigHelper(adNetworkParams)

    init {
        setupAd(adNetworkParams.ad, adNetworkParams.mediatorExtraData, null)
        listenerRegistry.register(adNetworkParams.listenerProvider?.listener)
    }
    ////////////////////////////////////////////// NETWORK

    override fun showAd(adView: Any?) {
        handleAdView(adView)
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayerData()
    }

    ///////////////////////////////////////////////// ADAPTER

    override fun getPlayerConfig(
        adDataType: AdDataType,
        playerConfigOwner: PlayerConfigOwner
    ): RefPlayerConfigBase? {
        return adapterHelper.getPlayerConfig(adDataType, playerConfigOwner)
    }

    override fun getConfigHolder(): AdNetworkConfigHolder {
        return adapterHelper.getConfigHolder()
    }

    override fun getVerificationStatus(): VerificationStatus {
        return VerificationStatus.DO_NOT_WAIT
    }

    override fun onAdLoaded(adView: Any?) {
        // The super call receives the view extracted from adParams, while the WebView search below
        // uses the adView argument itself.
        super.onAdLoaded(AdViewExtractor.extract(adParams))
        val details: RefGenericConfigAdNetworksDetails? = getConfigHolder().genericDetails
        if (details != null) {
            // The search runs only when the config holder has generic details. Without them, no
            // WebView is looked up.
            ViewFinder.find(
                ViewSearchType.PREBID_GAM_INTERSTITIAL_VAST_WEBVIEW,
                WebView::class.java,
                adView,
                details.vastMD,
                ViewFoundCallback(adViewTracker, 0)
            )
        }
    }

    override fun prepareMediatorData(adActivity: Any?, configNetworkMediatorData: MediatorExtraData?) {
        // The handler becomes null when adParams has no in-app bidding data, replacing any earlier
        // handler.
        inAppBiddingHandler = adParams.inAppBidding?.let { bidding ->
            InAppBiddingHandler(
                bidding,
                adInfoWrapper?.adInfo?.activityClassNames,
                adParams.listenerProvider as BiddingListenerProvider?,
                configNetworkMediatorData,
                InAppBiddingAdType.INTERSTITIAL_VAST,
                eventBus
            )
        }
    }

    fun releasePlayerData() {
        adapterHelper.release()
    }
}
