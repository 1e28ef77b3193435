/*
 * Prebid banner adapter that takes its reflection id from ReflectionIdParams and its adapter and
 * player configs from PrebidAdapterHelper. setupAdapter builds a wrapper only when the network
 * params carry in-app bidding data. After each load, the helper's metadata drives a reflection
 * search for a WebView, which is handed to webViewHandler.
 */
package p.haeg.adnetwork

import android.webkit.WebView
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class PrebidReflectionBannerAdapter(
    adNetworkParams: AdNetworkParams,
    private val reflectionParams: ReflectionIdParams,
) : BaseBannerAdapter(
    adNetworkParams = adNetworkParams,
    adConfig = ConfigWrapper(
        AdConfigDetails(
            adNetworkParams.adNetworkIdentifier,
            adNetworkParams.requestId,
            AdSdk.PREBID,
            emptyList(),
            AdFormat.BANNER,
            adNetworkParams.mediationData.mediatorSdk,
            adNetworkParams.mediationData.isFullscreen,
            null
        )
    ),
    isFullScreenOnly = false,
), AdapterConfigProvider {

    /**
     * Set before the init block, because it is declared above it.
     */
    private val adapterHelper = PrebidAdapterHelper(adNetworkParams)

    init {
        createListenerDelegate(
            adNetworkParams.adObject,
            adNetworkParams.mediationData,
            null,
            SetupOptions()
        )
    }

    override fun getPlayerConfig(adDataType: RenderType, playerConfigOwner: PlayerConfigOwner): RefPlayerConfigBase? {
        return adapterHelper.getPlayerConfig(adDataType, playerConfigOwner)
    }

    override fun setupAdapter(data: Any?, adInfo: AdInfo?) {
        val bidding = getNetworkParams().getInAppBidding()
        // Without bidding data the adapter is set to null.
        adapter = if (bidding != null) {
            BannerAdapterWrapper(
                adViewRef = bidding,
                mediatorType = null,
                adConfig = InAppBiddingBannerConfig(getNetworkParams()),
                adInfo = adInfo,
                trackingMode = null,
                mediaPlayerIntegration = getPlayerEventDispatcher()
            )
        } else {
            null
        }
    }

    override fun getAdapterConfig(): PrebidAdapterConfig =
        adapterHelper.getAdapterConfig()

    override fun onReset() {
        super.onReset()
        // Reloads the helper's config after the base reset.
        loadConfig()
    }

    override fun onAdLoaded(data: Any) {
        super.onAdLoaded(data)
        // The config is fetched from the helper on every load; no search is made when it has no
        // details.
        getAdapterConfig().getAdNetworksDetails()?.let { metaData ->
            ReflectionHelper.findView(
                reflectionParams.getReflectionId(),
                WebView::class.java,
                data,
                metaData.md,
                webViewHandler::onWebViewFound
            )
        }
    }

    override fun loadConfig() {
        adapterHelper.loadConfig()
    }
}
