/*
 * Assembles a RewardedManager for one configured rewarded ad unit by chaining a bid client, an
 * auction coordinator and an ad loader, all sharing the trackers given to the constructor. The
 * coordinator gets a factory lambda that builds a RewardedAdapterWrapperImpl for the adapterParams
 * it is called with, each with its own lifecycle tracker and a deferred adapter creator. That
 * creator picks either the CloudX renderer or the bid network's registered adapter factory, so the
 * real adapter is created only once the wrapper supplies its listener.
 */
package io.cloudx.sdk.internal.ads.fullscreen.rewarded

import android.content.Context
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.adapter.CloudXRewardedAdapter
import io.cloudx.sdk.adapter.CloudXRewardedAdapterFactory
import io.cloudx.sdk.adapter.CloudXRewardedAdapterListener
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.adapter.AdapterParamsFactory
import io.cloudx.sdk.internal.ads.AdLifecycleTracker
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.ads.AdapterParams
import io.cloudx.sdk.internal.ads.AuctionCoordinator
import io.cloudx.sdk.internal.bid.BidApi
import io.cloudx.sdk.internal.bid.BidRequest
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

internal class RewardedManagerFactory(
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
    private val neftaService: CXNeftaService? = null
) {

    /**
     * Only the application context is kept, so an Activity passed in as context is not held by
     * this factory or by the bid clients and adapters it creates.
     */
    private val appContext = context.applicationContext

    /**
     * CloudX's own bids are rendered from the bid markup by the renderer factory. Any other
     * network is looked up in rewardedAds by its AdNetwork key, and if no factory is registered
     * for that key, the cast of the missing entry throws.
     */
    private fun createAdapter(
        adapterParams: AdapterParams,
        reward: CloudXReward,
        adapterListener: CloudXRewardedAdapterListener
    ): CloudXRewardedAdapter =
        if (adapterParams.bid.adNetwork == AdNetwork.CloudX) {
            // creativeType is required only on this branch. Other networks get no creative type
            // and instead receive adUnitId, networkExtras and an empty mtx set.
            adapterFactories.renderer.rewarded.create(
                appContext, adapterParams.bid.adm,
                reward, adapterListener,
                adapterParams.bid.creativeType
                    ?: throw IllegalArgumentException("CloudX bid missing creativeType -- should be filtered in jsonToBidResponse")
            )
        } else {
            (adapterFactories.rewardedAds[adapterParams.bid.adNetwork] as CloudXRewardedAdapterFactory).create(
                AdapterParamsFactory.createRewardedParams(
                    context = appContext,
                    adUnitId = adapterParams.adUnitId,
                    adm = adapterParams.bid.adm,
                    networkExtras = adapterParams.bid.adapterExtras,
                    mtx = emptySet(),
                    reward = reward,
                    rewardedAdapterListener = adapterListener,
                    requestId = "${adapterParams.bid.adNetwork}RewardedAdapter"
                )
            )
        }

    /**
     * Each call builds a new bid client, coordinator and loader for one ad unit. The extras
     * provider is passed along without being called here.
     */
    fun createRewardedManager(
        adUnit: Config.AdUnit.Rewarded,
        pubBidRequestExtrasProvider: (() -> BidRequest.Network.Ext.Extras)
    ): RewardedManager {
        // One adType value feeds the bid signal params, every lifecycle tracker and the loader, so
        // all of them report the same ad type.
        val adType = AdType.Rewarded

        // Bid requests use the ad unit's own response timeout and retry limit, and the same
        // timeout is also given to the bid signal params below.
        val bidApi = BidApi(
            context = appContext,
            baseUrl = config.auctionEndpointUrl,
            timeoutMillis = adUnit.bidResponseTimeoutMillis,
            maxRetries = adUnit.bidRequestMaxRetries,
            trackingFieldResolver = trackingFieldResolver,
            eventTracker = eventTracker,
            eventTelemetryTracker = eventTelemetryTracker,
            bidResponseOverrideLoader = BidResponseOverrideLoaderFactory.create(appContext)
        )
        // For each adapterParams it receives, createWrapper builds a wrapper with its own
        // AdLifecycleTracker bound to that auction id and bid. Its setExtraParameter stores
        // placement and customData as sdk.placement and sdk.customData on that auction id and
        // skips null values. The adapter itself is built later through createAdapter, with the
        // reward configured on the ad unit.
        val auctionCoordinator = AuctionCoordinator(
            appKey = appKey,
            bidSignalsProvider = bidSignalsProvider,
            params = BidSignalsProvider.Params(
                id = adUnit.id,
                adType = adType,
                timeoutMillis = adUnit.bidResponseTimeoutMillis,
                pubBidRequestExtrasProvider = pubBidRequestExtrasProvider,
                neftaService = neftaService,
                isArbiterEnabled = config.isArbiterEnabledFor(adUnit)
            ),
            bidApi = bidApi,
            eventTracker = eventTracker,
            eventTelemetryTracker = eventTelemetryTracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
            trackingFieldResolver = trackingFieldResolver,
            obfuscationName = adUnit.name,
            createWrapper = { adapterParams ->
                RewardedAdapterWrapperImpl(
                    adUnitId = adapterParams.adUnitId,
                    sdkNetworkName = adapterParams.bid.adNetwork.networkName,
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
                        auctionPayload = adapterParams.auctionPayload
                    ),
                    setExtraParameter = { placementVal, customDataVal ->
                        placementVal?.let { v ->
                            trackingFieldResolver.setSdkParam(adapterParams.auctionId, "sdk.placement", v)
                        }
                        customDataVal?.let { v ->
                            trackingFieldResolver.setSdkParam(adapterParams.auctionId, "sdk.customData", v)
                        }
                    },
                    auctionPayload = adapterParams.auctionPayload,
                    bidPayload = adapterParams.bid.bidPayload,
                    arbiterAuctionPayload = adapterParams.arbiterAuctionPayload,
                    arbiterBidPayload = adapterParams.bid.arbiterBidPayload,
                    createAdapter = { adapterListener -> createAdapter(adapterParams, adUnit.reward, adapterListener) }
                )
            }
        )
        // The adapter load timeout is a separate config value from the bid timeout, and
        // adUnit.name is the loader's second argument, passed by position.
        val adLoader = AdLoader(
            adUnitId = adUnit.id,
            adUnit.name,
            auctionCoordinator = auctionCoordinator,
            adapterLoadTimeoutMillis = adUnit.adapterLoadTimeoutMillis,
            winLossTracker = winLossTracker,
            eventTracker = eventTracker,
            eventTelemetryTracker = eventTelemetryTracker,
            metricsTracker = metricsTracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
            adType = adType
        )
        // The manager holds only the loader, and it reaches the auction, bids and trackers through
        // it.
        return RewardedManager(adUnit.id, adLoader)
    }
}
