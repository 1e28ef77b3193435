/*
 * Builds, for one interstitial ad unit at a time, the chain that runs an auction and loads the
 * winning ad. A BidApi is set up with the unit's endpoint, timeout and retry settings. An
 * AuctionCoordinator uses it and turns each winning bid into an InterstitialAdapterWrapperImpl. An
 * AdLoader wraps that coordinator and bounds loading by the unit's adapter load timeout, and the
 * result is returned inside an InterstitialManager. Each wrapper receives a callback that builds
 * its network adapter through createAdapter, which sends CloudX bids to the built-in renderer and
 * other networks to factories keyed by network.
 */
package io.cloudx.sdk.internal.ads.fullscreen.interstitial

import android.content.Context
import io.cloudx.sdk.adapter.CloudXInterstitialAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.AdType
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
import io.cloudx.sdk.internal.nefta.CXNeftaService
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.tracker.EventTracker
import io.cloudx.sdk.internal.tracker.SessionMetricsTracker
import io.cloudx.sdk.internal.tracker.TrackingFieldResolver
import io.cloudx.sdk.internal.tracker.metrics.MetricsTracker
import io.cloudx.sdk.internal.tracker.winloss.WinLossTracker

/**
 * The trackers, resolver and signals provider passed here are shared by every manager this factory
 * creates. neftaService defaults to null and is handed unchanged to each unit's bid signal params.
 */
internal class InterstitialManagerFactory(
    context: Context,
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
    private val neftaService: CXNeftaService? = null,
) {
    /**
     * Every renderer, adapter and BidApi gets the application context rather than the caller's
     * context, so none of them keeps a reference to a shorter-lived context such as an Activity.
     */
    private val appContext = context.applicationContext

    /**
     * Chooses how to build the adapter from the bid's network: CloudX bids are rendered from the
     * bid's markup, and any other network goes through its registered interstitial factory.
     */
    private fun createAdapter(
        adapterParams: AdapterParams,
        listener: CloudXInterstitialAdapterListener,
    ): CloudXInterstitialAdapter = if (adapterParams.bid.adNetwork == AdNetwork.CloudX) {
        // The CloudX path takes only the markup, listener and creative type; the ad unit id and
        // network extras are not passed.
        adapterFactories.renderer.interstitial.create(
            context = appContext,
            adm = adapterParams.bid.adm,
            listener = listener,
            // CloudX bids without a creativeType are expected to be filtered out
            // upstream; a missing one here is rejected.
            creativeType = requireNotNull(adapterParams.bid.creativeType) {
                "CloudX bid missing creativeType -- should be filtered in jsonToBidResponse"
            },
        )
    } else {
        // Non-CloudX adapters get the ad unit id as placement, the network's extras as
        // networkPlacement, and always an empty customData map. The log tag is the network's
        // toString followed by "InterstitialAdapter".
        val interstitialAdapterParams = AdapterParamsFactory.createInterstitialParams(
            context = appContext,
            placement = adapterParams.adUnitId,
            adm = adapterParams.bid.adm,
            networkPlacement = adapterParams.bid.adapterExtras,
            customData = emptyMap(),
            listener = listener,
            logTag = adapterParams.bid.adNetwork.toString() + "InterstitialAdapter"
        )

        // Throws if no interstitial factory is registered for the bid's network, so only networks
        // present in adapterFactories.interstitials can be built here.
        val adapterFactory = adapterFactories.interstitials[adapterParams.bid.adNetwork]!!

        adapterFactory.create(interstitialAdapterParams)
    }

    /**
     * Each call builds a new, independent set of BidApi, coordinator and loader for the given
     * unit; pubBidRequestExtrasProvider is stored as a function, so publisher extras are read when
     * bids are requested.
     */
    fun createInterstitialManager(
        adUnit: Config.AdUnit.Interstitial,
        pubBidRequestExtrasProvider: () -> Map<String, Any?>
    ): InterstitialManager {
        // One value feeds the signal params, every lifecycle tracker and the loader, so all of
        // them report the same ad type.
        val adType = AdType.Interstitial

        // The response timeout and retry count come from this ad unit, so two units can use
        // different settings against the same auction endpoint.
        val bidApi = BidApi(
            context = appContext,
            endpoint = config.auctionEndpointUrl,
            bidResponseTimeout = adUnit.bidResponseTimeoutMillis,
            bidRequestRetries = adUnit.bidRequestMaxRetries,
            trackingFieldResolver = trackingFieldResolver,
            eventTracker = eventTracker,
            eventTelemetryTracker = eventTelemetryTracker,
            bidResponseOverrideLoader = BidResponseOverrideLoaderFactory.create(
                context = appContext,
            ),
        )

        // The arbiter flag is computed once from config and this unit when the manager is built.
        val auctionCoordinator = AuctionCoordinator<InterstitialAdapterWrapper>(
            appKey = appKey,
            bidder = bidSignalsProvider,
            bidSignalsProviderParams = BidSignalsProvider.Params(
                adUnitId = adUnit.id,
                adType = adType,
                bidResponseTimeout = adUnit.bidResponseTimeoutMillis,
                pubBidRequestExtrasProvider = pubBidRequestExtrasProvider,
                neftaService = neftaService,
                arbiterEnabled = isArbiterEnabledFor(config, adUnit),
            ),
            bidApi = bidApi,
            eventTracker = eventTracker,
            eventTelemetryTracker = eventTelemetryTracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
            trackingFieldResolver = trackingFieldResolver,
            placementName = adUnit.name,
            createAdapterWrapper = { adapterParams ->
                val sdkParamSetter: (placement: String?, customData: String?) -> Unit = { placement, customData ->
                    placement?.let { trackingFieldResolver.setSdkParam(adapterParams.auctionId, "sdk.placement", it) }
                    customData?.let { trackingFieldResolver.setSdkParam(adapterParams.auctionId, "sdk.customData", it) }
                }
                InterstitialAdapterWrapperImpl(
                    adUnitId = adapterParams.adUnitId,
                    networkName = adapterParams.bid.adNetwork.networkName,
                    networkPlacement = adapterParams.bid.networkPlacement,
                    revenue = adapterParams.revenue,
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
                    trackPlacementAndCustomData = sdkParamSetter,
                    auctionPayload = adapterParams.auctionPayload,
                    bidPayload = adapterParams.bid.bidPayload,
                    arbiterAuctionPayload = adapterParams.arbiterAuctionPayload,
                    arbiterBidPayload = adapterParams.bid.arbiterBidPayload,
                    createInterstitialAdapter = { listener -> createAdapter(adapterParams, listener!!) },
                )
            }
        )

        // Adapter load timeout millis
        val loadTimeout: Long = adUnit.adapterLoadTimeoutMillis

        // The loader reuses the coordinator above and the trackers shared by the factory, and adds
        // the adapter load timeout taken from the unit.
        val adLoader: AdLoader<InterstitialAdapterWrapper> = AdLoader(
            adUnitId = adUnit.id,
            placementName = adUnit.name,
            auctionCoordinator = auctionCoordinator,
            loadTimeOutMillis = loadTimeout,
            winLossTracker = winLossTracker,
            eventTracker = eventTracker,
            eventTelemetryTracker = eventTelemetryTracker,
            metricsTracker = metricsTracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
            adType = adType,
        )

        // The manager receives only the unit id and the loader; the auction and adapter creation
        // are reached only through the loader.
        return InterstitialManager(
            adUnitId = adUnit.id,
            adLoader = adLoader,
        )
    }
}
