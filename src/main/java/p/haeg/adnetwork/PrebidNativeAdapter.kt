/*
 * Turns a loaded Prebid native ad into a native network handler. The handler is built from
 * mediator data keyed by referenceKey, an event handler on the SDK event scope, a data extractor
 * and an in-app bidding handler. The handler's components are then copied into inherited fields,
 * which buildAdParams reads afterwards.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject
import org.prebid.mobile.PrebidNativeAd

class PrebidNativeAdapter(mediationParams: MediationParams) : NativeAdHandler<PrebidNativeAd>(mediationParams, null) {

    override fun loadNativeAd(nativeAd: PrebidNativeAd) {
        val configMediatorData =
            MediatorExtraData(AdSdk.PREBID, nativeAd, AdFormat.NATIVE, referenceKey)
        // The params and the bidding handler share configMediatorData, so both refer to the same
        // ad and key.
        val networkBase = AdNetworkParams(
            AdNetworkState(), configMediatorData, nativeAd, AdEventHandler(SdkCoroutines.eventScope), inAppBidding = appEventListener
        )

        val adapter = NativeAdNetworkHandler(
            networkBase, NativeAdComponents(
                NativeAdDataExtractor(), InAppBiddingHandler(
                    appEventListener, null, NativeBiddingListenerProvider(networkBase), configMediatorData, InAppBiddingAdType.NATIVE_AD, eventBus
                )
            )
        )
        adapterBase = adapter

        // Fields are filled only when components exist. Otherwise they keep their earlier values.
        adapter.components?.let {
            adView = it.dataExtractor
            isMediaLayout = it.inAppBiddingHandler
        }
    }

    override fun buildAdParams(nativeAd: PrebidNativeAd, extractedData: JSONObject?): Params? {
        // Both arguments are ignored. The result depends only on referenceKey and the state stored
        // by loadNativeAd, so that method must run first.
        return Params(referenceKey, isMediaLayout.adData)
    }

    override fun getLoadedAd(): Any? {
        return null
    }
}
