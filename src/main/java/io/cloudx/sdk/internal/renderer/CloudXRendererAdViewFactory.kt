/*
 * Builds the banner adapter for an ad's markup. For HTML creatives it creates one MraidWebView and
 * one MraidManager, which share the same ExternalLinkHandlerImpl and INLINE placement type. It
 * then passes both, with the listener, advertising id provider and telemetry, to MraidBidBanner.
 * The manager gets its listener from createBannerMraidManagerListener, so MRAID open-url events
 * reach the adapter listener as clicks.
 */
package io.cloudx.sdk.internal.renderer

import android.content.Context
import io.cloudx.sdk.adapter.CloudXAdViewAdapter
import io.cloudx.sdk.adapter.CloudXAdViewAdapterListener
import io.cloudx.sdk.internal.advertisingid.AdvertisingIdProvider
import io.cloudx.sdk.internal.renderer.mraid.MraidBidBanner
import io.cloudx.sdk.internal.renderer.mraid.MraidManager
import io.cloudx.sdk.internal.renderer.mraid.MraidPlacementType
import io.cloudx.sdk.internal.renderer.mraid.MraidWebView

object CloudXRendererAdViewFactory {

    /**
     * The default advertisingIdProvider is looked up from the context on each call unless the
     * caller passes one.
     */
    fun create(
        context: Context,
        adm: String,
        listener: CloudXAdViewAdapterListener,
        creativeType: CreativeType,
        advertisingIdProvider: AdvertisingIdProvider = AdvertisingIdProvider.instance(context),
        rendererTelemetry: RendererTelemetry
    ): CloudXAdViewAdapter {
        logger.d("Creating banner adapter with creativeType=$creativeType")
        return when (creativeType) {
            CreativeType.HTML -> {
                val eventTracker = ExternalLinkHandlerImpl(context)
                // The same placement value goes to both the web view and the manager so they agree
                // on how the creative is placed.
                val placementType = MraidPlacementType.INLINE
                val webView = MraidWebView(
                    context,
                    placementType,
                    eventTracker,
                    rendererTelemetry = rendererTelemetry
                )
                val mraidManager =
                    MraidManager(
                        context,
                        webView,
                        eventTracker,
                        createBannerMraidManagerListener(listener),
                        placementType,
                        rendererTelemetry = rendererTelemetry
                    )
                MraidBidBanner(
                    adm = adm,
                    listener = listener,
                    webView = webView,
                    mraidManager = mraidManager,
                    advertisingIdProvider = advertisingIdProvider,
                    rendererTelemetry = rendererTelemetry,
                )
            }

            // VAST throws an IllegalStateException instead of returning an adapter, so callers
            // must filter or catch it upstream.
            CreativeType.VAST -> {
                throw IllegalStateException("VAST banner not yet supported")
            }
        }
    }
}
