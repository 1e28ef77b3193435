/*
 * Builds the native ad pipeline for one ad unit: a BidApi for the auction endpoint, an
 * AuctionCoordinator whose callback turns each AdapterParams into a NativeAdapterWrapperImpl, and
 * an AdLoader wrapped in a NativeManager. The trackers and the bid signals provider are given to
 * the factory once and reused by every manager it creates. Network adapters are built lazily
 * through registered factories, and only for networks listed in NATIVE_ENABLED_NETWORKS.
 */
package io.cloudx.sdk.internal.ads.nativead

import android.content.Context
import io.cloudx.sdk.adapter.CloudXNativeAdAdapter
import io.cloudx.sdk.adapter.CloudXNativeAdAdapterListener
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
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.toCloudXAdFormat
import io.cloudx.sdk.internal.tracker.EventTracker
import io.cloudx.sdk.internal.tracker.SessionMetricsTracker
import io.cloudx.sdk.internal.tracker.TrackingFieldResolver
import io.cloudx.sdk.internal.tracker.metrics.MetricsTracker
import io.cloudx.sdk.internal.tracker.winloss.WinLossTracker

internal class NativeManagerFactory(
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
) {

    /**
     * Only the application context is kept; it is the one passed to BidApi, the override loader
     * and the adapter params.
     */
    private val appContext = context.applicationContext

    companion object {
        /**
         * A network needs both a place in this set and an entry in adapterFactories.nativeAds
         * before createAdapter will build its adapter.
         */
        internal val NATIVE_ENABLED_NETWORKS: Set<AdNetwork> = setOf(
            AdNetwork.Meta,
            AdNetwork.Moloco,
            AdNetwork.Verve,
            AdNetwork.DigitalTurbine,
        )

        // Throws when the bid's network has no native ad support.
        internal fun requireNativeSupport(network: AdNetwork) {
            // For a network outside the set, the message lists the four allowed network names
            // joined by ", " and then names the rejected network.
            if (network !in NATIVE_ENABLED_NETWORKS) {
                throw IllegalStateException(
                    "Native ads are currently only supported for " +
                            "${NATIVE_ENABLED_NETWORKS.joinToString { it.networkName }}. " +
                            "Received bid from '${network.networkName}' which does not yet have native ad support."
                )
            }
        }
    }

    /**
     * The support check runs before the factory lookup, so an unsupported network fails with the
     * support message even if a factory happens to be registered for it.
     */
    private fun createAdapter(adapterParams: AdapterParams, localExtras: Map<String, Any?>, listener: CloudXNativeAdAdapterListener): CloudXNativeAdAdapter {
        val adNetwork = adapterParams.bid.adNetwork
        requireNativeSupport(adNetwork)

        val factory =
            adapterFactories.nativeAds[adNetwork]
                ?: throw IllegalStateException(
                    "No native ad adapter factory registered for '${adNetwork.networkName}'. " +
                            "Ensure the ${adNetwork.networkName} adapter module is included as a dependency."
                )

        // The adapter name is built from the AdNetwork's string form, while both error messages
        // use networkName.
        return factory.create(
            AdapterParamsFactory.createNativeParams(
                appContext,
                adapterParams.adUnitId,
                adapterParams.bid.adm,
                adapterParams.bid.adapterExtras,
                localExtras,
                listener,
                "${adapterParams.bid.adNetwork}NativeAdapter",
            )
        )
    }

    /**
     * Each call creates a new BidApi, AuctionCoordinator and AdLoader for this ad unit. The
     * providers are lambdas, so placement, custom data and extras are read when an auction or load
     * needs them, not when the manager is created.
     */
    fun createNativeManager(
        adUnit: Config.AdUnit.Native,
        placementProvider: () -> String?,
        customDataProvider: () -> String?,
        pubBidRequestExtrasProvider: () -> Map<String, Any?>,
        adapterLocalExtrasProvider: () -> Map<String, Any?>,
    ): NativeManager {

        // One AdType value is used for bid signals, the lifecycle tracker, the wrapper format and
        // the AdLoader, so they all report the same type.
        val adType = AdType.Native

        // The timeout and retry count come from the ad unit, not from the global config.
        val bidApi = BidApi(
            appContext,
            config.auctionEndpointUrl,
            adUnit.bidResponseTimeoutMillis,
            adUnit.bidRequestMaxRetries,
            trackingFieldResolver,
            eventTracker,
            eventTelemetryTracker,
            BidResponseOverrideLoaderFactory.create(appContext),
        )

        // The trailing lambda is the wrapper builder. It receives AdapterParams carrying the
        // auction id, the winning bid, revenue and payloads.
        val auctionCoordinator = AuctionCoordinator(
            appKey,
            bidSignalsProvider,
            BidSignalsProvider.Params(
                adUnit.id,
                adType,
                adUnit.bidResponseTimeoutMillis,
                pubBidRequestExtrasProvider,
                isArbiterEnabled = isArbiterEnabledFor(config, adUnit),
            ),
            bidApi,
            eventTracker,
            eventTelemetryTracker,
            metricsTelemetryTracker,
            trackingFieldResolver,
            adUnit.name,
        ) { adapterParams ->

            placementProvider()?.let { trackingFieldResolver.setSdkParam(adapterParams.auctionId, "sdk.placement", it) }
            // Both values are stored per auction id, and each is set only when its provider
            // returns non-null. The placement provider is read again below for the wrapper's own
            // placement field.
            customDataProvider()?.let { trackingFieldResolver.setSdkParam(adapterParams.auctionId, "sdk.customData", it) }

            // Each wrapper gets its own AdLifecycleTracker, bound to this auction id and winning
            // bid. createAdapter runs only inside loadAdAdapterProvider, so the network-support
            // and missing-factory exceptions surface when the wrapper invokes that provider, not
            // when the wrapper is built. Local extras are read at that moment too.
            NativeAdapterWrapperImpl(
                format = adType.toCloudXAdFormat(),
                adUnitId = adapterParams.adUnitId,
                adNetwork = adapterParams.bid.adNetwork.networkName,
                networkPlacement = adapterParams.bid.networkPlacement,
                revenue = adapterParams.revenue,

                placement = placementProvider(),

                adapterLifecycleEvents = AdLifecycleTracker(
                    sessionMetricsTracker = sessionMetricsTracker,
                    metricsTracker = metricsTracker,
                    eventTracker = eventTracker,
                    winLossTracker = winLossTracker,
                    eventTelemetryTracker = eventTelemetryTracker,
                    metricsTelemetryTracker = metricsTelemetryTracker,
                    auctionId = adapterParams.auctionId,
                    adUnitId = adapterParams.adUnitId,
                    currentWinningBid = adapterParams.bid,
                    adType = adType,
                    auctionPayload = adapterParams.auctionPayload,
                ),

                auctionPayload = adapterParams.auctionPayload,
                bidPayload = adapterParams.bid.bidPayload,
                arbiterAuctionPayload = adapterParams.arbiterAuctionPayload,
                arbiterBidPayload = adapterParams.bid.arbiterBidPayload,

                loadAdAdapterProvider = { listener ->
                    createAdapter(
                        adapterParams,
                        adapterLocalExtrasProvider(),
                        listener,
                    )
                }
            )
        }

        // The AdLoader drives the AuctionCoordinator and gives each adapter load the ad unit's
        // adapterLoadTimeoutMillis.
        val adLoader = AdLoader(
            adUnit.id,
            adUnit.name,
            auctionCoordinator,
            adUnit.adapterLoadTimeoutMillis,
            winLossTracker,
            eventTracker,
            eventTelemetryTracker,
            metricsTracker,
            metricsTelemetryTracker,
            adType,
        )

        // The manager is keyed by the ad unit id and holds the loader that owns the whole chain
        // built above.
        return NativeManager(adUnit.id, adLoader)
    }

}
