/*
 * Banner adapter for AdSdk.PREBID whose config has an empty activity list and no player config. It
 * loads its banner settings in init and on reset, and setupAdapter wraps the loaded view in a
 * BannerAdapterWrapper. After each load it searches the view by reflection for a WebView and hands
 * any WebView found to webViewHandler.
 */
package p.haeg.adnetwork

import android.webkit.WebView
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class PrebidBannerAdapter(adNetworkParams: AdNetworkParams) :
    BaseBannerAdapter(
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
    ) {

    private var bannerConfig: PrebidBannerConfig? = null

    init {
        loadBannerConfig()
        // Runs after loadBannerConfig, so bannerConfig is already set when the delegate is
        // created.
        createListenerDelegate(adNetworkParams.adObject, adNetworkParams.mediationData, null, SetupOptions())
    }

    override fun setupAdapter(data: Any?, adInfo: AdInfo?) {
        // The loaded object is wrapped in an AdViewRef, and the banner config comes from the
        // network params, not from bannerConfig.
        adapter =
            BannerAdapterWrapper(
                adViewRef = AdViewRef(data),
                mediatorType = null,
                adConfig = getNetworkParams().getBannerConfig(),
                adInfo = adInfo,
                trackingMode = null,
                mediaPlayerIntegration = getPlayerEventDispatcher()
            )
    }

    override fun onReset() {
        // Reloads the banner settings so that the next onAdLoaded searches with the current
        // metadata.
        loadBannerConfig()
    }

    override fun onAdLoaded(data: Any) {
        super.onAdLoaded(data)
        // No search is made when the config or its details are null.
        bannerConfig?.getAdNetworksDetails()?.let { metaData ->
            ReflectionHelper.findView(
                ReflectionId.PREBID_BANNER_MRAID_WEBVIEW,
                WebView::class.java,
                data,
                metaData.md,
                webViewHandler::onWebViewFound
            )
        }
    }

    fun loadBannerConfig() {
        // A config of another non-null type makes this cast throw ClassCastException.
        bannerConfig = SettingsProvider.getInstance()
            .getAdNetworkConfig(AdSdk.PREBID, AdFormat.BANNER) as PrebidBannerConfig?
    }
}
