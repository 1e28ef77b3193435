/*
 * Assembles a banner pipeline for one ad unit and wires it from the auction down to the ad view
 * adapter. A BannerManager drives an AdLoader, and the AdLoader uses an AuctionCoordinator that
 * fetches bids through a BidApi. The coordinator is given a wrapper factory that turns each
 * AdapterParams into a BannerAdapterWrapperImpl. That wrapper later calls createAdapter with its
 * own listener, which picks the built-in renderer for CloudX bids and a registered network factory
 * for all others. The trackers, resolver, signals provider and config held here are shared by
 * every manager this factory creates, while the BidApi, coordinator and loader are new for each
 * call.
 */
package io.cloudx.sdk.internal.ads.banner

import android.content.Context
import io.cloudx.sdk.adapter.CloudXAdViewAdapter
import io.cloudx.sdk.adapter.CloudXAdViewAdapterFactory
import io.cloudx.sdk.adapter.CloudXAdViewAdapterListener
import io.cloudx.sdk.adapter.CloudXAdViewAdapterParams
import io.cloudx.sdk.adapter.CloudXAdViewSize
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.size
import io.cloudx.sdk.internal.toCloudXAdFormat
import io.cloudx.sdk.internal.adapter.AdapterParamsFactory
import io.cloudx.sdk.internal.ads.AdLifecycleTracker
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.ads.AdapterParams
import io.cloudx.sdk.internal.ads.AuctionCoordinator
import io.cloudx.sdk.internal.bid.BidApi
import io.cloudx.sdk.internal.bid.BidResponseOverrideLoaderFactory
import io.cloudx.sdk.internal.bid.BidSignalsProvider
import io.cloudx.sdk.internal.config.Config
import io.cloudx.sdk.internal.config.isArbiterEnabledFor
import io.cloudx.sdk.internal.initialization.AdapterFactories
import io.cloudx.sdk.internal.renderer.MetricsRendererTelemetry
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.telemetry.TelemetryAuctionContext
import io.cloudx.sdk.internal.tracker.EventTracker
import io.cloudx.sdk.internal.tracker.SessionMetricsTracker
import io.cloudx.sdk.internal.tracker.TrackingFieldResolver
import io.cloudx.sdk.internal.tracker.metrics.MetricsTracker
import io.cloudx.sdk.internal.tracker.winloss.WinLossTracker
import kotlinx.coroutines.flow.StateFlow

/**
 * Responsible for creating [BannerManager] instances.
 * Encapsulates dependencies and construction logic.
 */

internal class BannerManagerFactory(
    private val appKey: String,
    private val config: Config,
    private val adapterFactories: AdapterFactories,
    private val sessionMetricsTracker: SessionMetricsTracker,
    private val metricsTracker: MetricsTracker,
    private val eventTracker: EventTracker,
    private val winLossTracker: WinLossTracker,
    private val eventTelemetryTracker: EventTelemetryTracker,
    private val metricsTelemetryTracker: MetricsTelemetryTracker,
    private val trackingFieldResolver: TrackingFieldResolver,
    private val bidSignalsProvider: BidSignalsProvider,
) {
    /**
     * Chooses the adapter by the bid's network. CloudX bids are rendered from the bid markup by
     * the SDK's own banner renderer, and every other network goes through that network's banner
     * factory. adViewSize is used only on the network path.
     */
    private fun createAdapter(
        context: Context,
        adapterParams: AdapterParams,
        adViewSize: CloudXAdViewSize,
        adType: AdType,
        adUnitName: String,
        adListener: CloudXAdViewAdapterListener
    ): CloudXAdViewAdapter = if (adapterParams.bid.adNetwork == AdNetwork.CloudX)
        /**
         * A CloudX bid whose creativeType is null throws IllegalArgumentException here and
         * produces no adapter. The renderer's telemetry is tagged with this auction, ad unit, ad
         * type, ad unit name and network, so its metrics can be tied back to the auction.
         */
        adapterFactories.renderer.banner.create(
            context = context,
            creativeMarkup = adapterParams.bid.adm,
            adListener = adListener,
            creativeType = adapterParams.bid.creativeType
                ?: throw IllegalArgumentException("CloudX bid missing creativeType -- should be filtered in jsonToBidResponse"),
            telemetry = MetricsRendererTelemetry(
                metricsTracker = metricsTelemetryTracker,
                auctionContext = TelemetryAuctionContext(
                    auctionId = adapterParams.auctionId, adUnitId = adapterParams.adUnitId,
                    adType = adType.name, adUnitName = adUnitName,
                    networkName = adapterParams.bid.adNetwork.networkName,
                )
            )
        )
    else {
        // Network adapters receive the application context rather than the given context. They get
        // no publisher extras, and their debug tag is the network value followed by BannerAdapter.
        val cloudXAdViewAdapterParams: CloudXAdViewAdapterParams = AdapterParamsFactory.createAdViewParams(
            appContext = context.applicationContext,
            adUnitId = adapterParams.adUnitId,
            bidResponseAdm = adapterParams.bid.adm,
            adapterExtrasString = adapterParams.bid.adapterExtras,
            pubExtras = emptyMap(),
            adViewSize = adViewSize,
            adEventListener = adListener,
            debugTag = "${adapterParams.bid.adNetwork}BannerAdapter"
        )

        // The factory found for the bid's network is cast to a non-null view adapter factory, so
        // any network that reaches this branch needs a banner factory registered in
        // adapterFactories.
        val adapterFactory: CloudXAdViewAdapterFactory = adapterFactories.banners[adapterParams.bid.adNetwork]
                as CloudXAdViewAdapterFactory

        adapterFactory.create(cloudXAdViewAdapterParams)
    }

    /**
     * Each call builds its own BidApi, AuctionCoordinator and AdLoader, so managers reuse only the
     * dependencies held by this factory. The provider lambdas are stored here, not called; they
     * are read each time a bid is turned into a wrapper.
     */
    internal fun createBannerManager(
        context: Context,
        adUnit: Config.AdUnit.Banner,
        adType: AdType,
        adViewContainer: CXAdViewContainer,
        bannerVisibility: StateFlow<Boolean>,
        placementProvider: () -> String?,
        customDataProvider: () -> String?,
        pubBidRequestExtrasProvider: () -> Map<String, String>,
    ): BannerManager {
        // Integer division truncates toward zero. For example, 30000 ms gives 30 seconds, 1500 ms
        // gives 1, and anything below 1000 ms gives 0.
        val autoRefreshIntervalSeconds: Int = adUnit.refreshRateMillis / 1000
        // The size is fixed by the ad type and is passed only to network adapters.
        val adViewSize: CloudXAdViewSize = adType.size()

        // Bid requests for this ad unit go to the configured auction endpoint and use the ad
        // unit's own response timeout and retry limit.
        val bidApi = BidApi(
            appContext = context,
            baseUrl = config.auctionEndpointUrl,
            bidResponseTimeoutMillis = adUnit.bidResponseTimeoutMillis,
            maxRetries = adUnit.bidRequestMaxRetries,
            trackingFieldResolver = trackingFieldResolver,
            eventTracker = eventTracker,
            telemetryTracker = eventTelemetryTracker,
            responseLoader = BidResponseOverrideLoaderFactory.create(context),
        )
        // The coordinator gets the ad unit's signal parameters, including whether the arbiter is
        // enabled for it, plus a wrapper factory. That factory reads placement and custom data
        // once per AdapterParams. It records each non-null value as an sdk parameter keyed by the
        // auction id and hands the same values to the wrapper, so tracking and the wrapper agree.
        // The wrapper's adapterFactory delays createAdapter until the wrapper supplies its
        // listener, and its lifecycle tracker is bound to this auction, bid and payload.
        val auctionCoordinator = AuctionCoordinator(
            appKey = appKey,
            bidSignalsProvider = bidSignalsProvider,
            bidSignalsParams = BidSignalsProvider.Params(
                adUnit.id, adType, adUnit.bidResponseTimeoutMillis,
                pubBidRequestExtrasProvider,
                isArbiterEnabled = config.isArbiterEnabledFor(adUnit)
            ),
            bidApi = bidApi,
            eventTracker = eventTracker,
            eventTelemetryTracker = eventTelemetryTracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
            trackingFieldResolver = trackingFieldResolver,
            adUnitName = adUnit.name,
            adWrapperFactory = { adapterParams ->
                val placement: String? = placementProvider()
                val customData: String? = customDataProvider()
                if (placement != null) trackingFieldResolver.setSdkParam(
                    adapterParams.auctionId,
                    "sdk.placement",
                    placement
                )
                if (customData != null) trackingFieldResolver.setSdkParam(
                    adapterParams.auctionId,
                    "sdk.customData",
                    customData
                )
                BannerAdapterWrapperImpl(
                    adFormat = adType.toCloudXAdFormat(),
                    adUnitId = adapterParams.adUnitId,
                    networkName = adapterParams.bid.adNetwork.networkName,
                    networkPlacement = adapterParams.bid.networkPlacement,
                    revenue = adapterParams.revenue,
                    placementName = placement,
                    customData = customData,
                    adLifecycleTracker = AdLifecycleTracker(
                        sessionMetricsTracker = sessionMetricsTracker,
                        metricsTracker = metricsTracker,
                        eventTracker = eventTracker,
                        winLossTracker = winLossTracker,
                        eventTelemetryTracker = eventTelemetryTracker,
                        metricsTelemetryTracker = metricsTelemetryTracker,
                        auctionId = adapterParams.auctionId,
                        adUnitId = adapterParams.adUnitId,
                        bid = adapterParams.bid,
                        adType = adType,
                        auctionPayload = adapterParams.auctionPayload,
                    ),
                    viewContainer = adViewContainer,
                    auctionPayload = adapterParams.auctionPayload,
                    bidPayload = adapterParams.bid.bidPayload,
                    arbiterAuctionPayload = adapterParams.arbiterAuctionPayload,
                    arbiterBidPayload = adapterParams.bid.arbiterBidPayload,
                    adapterFactory = { adEventListener ->
                        createAdapter(
                            context = context,
                            adapterParams = adapterParams,
                            adViewSize = adViewSize,
                            adType = adType,
                            adUnitName = adUnit.name,
                            adListener = adEventListener
                        )
                    }
                )
            }
        )
        // The loader receives this ad unit's adapter load timeout along with the same coordinator
        // and trackers.
        val adLoader = AdLoader(
            adUnitId = adUnit.id,
            adUnitName = adUnit.name,
            auctionCoordinator = auctionCoordinator,
            adapterLoadTimeoutMillis = adUnit.adapterLoadTimeoutMillis,
            winLossTracker = winLossTracker,
            eventTracker = eventTracker,
            eventTelemetryTracker = eventTelemetryTracker,
            metricsTracker = metricsTracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
            adType = adType,
        )

        // The manager receives the visibility flow and the whole-second refresh interval computed
        // above.
        return BannerManager(
            adUnitId = adUnit.id,
            adLoader = adLoader,
            bannerVisibility = bannerVisibility,
            autoRefreshIntervalSeconds = autoRefreshIntervalSeconds,
            metricsTracker = metricsTracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
        )
    }
}
