package io.cloudx.sdk.internal.bid

import android.content.Context
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.adapter.CloudXAdapterBidRequestExtrasProvider
import io.cloudx.sdk.adapter.CloudXAdapterThreadRequirement
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.adapter.AdapterParamsFactory
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.telemetry.TelemetryMetric
import io.cloudx.sdk.internal.telemetry.toTelemetryError
import io.cloudx.sdk.internal.tracker.metrics.MetricsData
import io.cloudx.sdk.internal.tracker.metrics.MetricsTracking
import io.cloudx.sdk.internal.tracker.metrics.MetricsType
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.withIOContext
import io.cloudx.sdk.internal.util.withMainContext
import io.cloudx.sdk.toCloudXError
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.time.TimeSource

/**
 * Collects bid request extras from all registered adapter providers in parallel.
 *
 * Each provider supplies ad-network-specific data (e.g. bid tokens) for bid requests.
 */
internal class AdapterBidRequestExtrasCollector(
    private val context: Context,
    private val providers: Map<AdNetwork, CloudXAdapterBidRequestExtrasProvider>,
    private val timeoutsMs: Map<AdNetwork, Long> = emptyMap(),
    private val metricsTracker: MetricsTracking? = null,
    private val metricsTelemetryTracker: MetricsTelemetryTracker? = null,
) {
    private val logger = CXLogger.forComponent("AdapterBidRequestExtrasCollector")

    /**
     * Collects bid request extras from all providers in parallel.
     *
     * @param adFormat The ad format used when constructing provider params.
     * @return Map of [AdNetwork] to its bid request extras map. Empty if no providers.
     */
    suspend fun collect(adFormat: CloudXAdFormat): Map<AdNetwork, Map<String, String>> {
        // Returns before logging or tracking, so no all-adapters telemetry is sent when there are
        // no providers.
        if (providers.isEmpty()) return emptyMap()

        logger.i("Collecting bid request extras for: ${providers.keys.map { it.networkName }.sorted().joinToString()}")

        // Providers run concurrently, so this total is roughly the slowest provider's time, not
        // the sum. For example, 120ms and 300ms providers give about 300ms.
        val startMark = TimeSource.Monotonic.markNow()
        val results = collectBidRequestExtras(adFormat)
        metricsTelemetryTracker?.track(
            TelemetryMetric.BidTokenCollectionAll(
                durationMs = startMark.elapsedNow().inWholeMilliseconds,
                adapterCount = providers.size,
            ),
        )
        return results
    }

    /**
     * Runs bid request extra collection for all providers concurrently.
     *
     * Each provider is awaited on the thread declared by its [CloudXAdapterBidRequestExtrasProvider.extrasThreadRequirement],
     * bounded by its configured timeout, if any.
     * Returns only successful collections; failures are logged and excluded.
     */
    private suspend fun collectBidRequestExtras(adFormat: CloudXAdFormat): Map<AdNetwork, Map<String, String>> =
        coroutineScope {
            providers
                .map { (network, provider) ->
                    async {
                        val startMark = TimeSource.Monotonic.markNow()
                        // A network with no configured timeout waits without a practical bound.
                        val timeoutMs = timeoutsMs[network] ?: Long.MAX_VALUE
                        logger.i("Collecting bid request extras for $network")

                        // The inner call always returns a non-null result, so null here can only
                        // mean the timeout fired. The cancelled provider call is then reported as
                        // a timeout failure.
                        val result = withTimeoutOrNull(timeoutMs) {
                            awaitBidRequestExtras(provider, context, adFormat, network)
                        } ?: CloudXErrorCode.ADAPTER_BID_TOKEN_TIMEOUT.toFailure(
                            "Bid token collection timed out after ${timeoutMs}ms",
                        )

                        val error = result.failureOrNull()
                        if (error != null) {
                            logger.e("Failed to collect bid request extras for $network: ${error.formattedMessage}", error.cause)
                        }
                        // Every network is tracked, including failures and timeouts, with the
                        // error attached only when present.
                        trackBidRequestExtrasCollection(network, startMark.elapsedNow().inWholeMilliseconds, error)

                        // Failed networks are left out of the map, so callers cannot tell a
                        // failure from a provider that was never registered.
                        result.successOrNull()?.let { network to it }
                    }
                }
                .awaitAll()
                .filterNotNull()
                .toMap()
        }

    private fun trackBidRequestExtrasCollection(network: AdNetwork, durationMs: Long, error: CloudXError?) {
        val data = MetricsData()
            .adNetwork(network)
            .durationMs(durationMs)
        if (error != null) data.error(error)
        metricsTracker?.trackNetworkCall(
            MetricsType.Network.BidTokenCollection,
            data,
        )
        metricsTelemetryTracker?.track(
            TelemetryMetric.BidTokenCollection(
                adNetwork = network.networkName,
                durationMs = durationMs,
                error = error?.toTelemetryError(),
            ),
        )
    }

    /**
     * Awaits bid request extras from a single provider on its required thread.
     *
     * MAIN: runs the provider call in the main context.
     * BACKGROUND: runs the provider call in the IO context.
     * Otherwise: calls directly in the current coroutine context.
     *
     * Provider exceptions are caught and returned as a failure result.
     */
    private suspend fun awaitBidRequestExtras(
        provider: CloudXAdapterBidRequestExtrasProvider,
        context: Context,
        adFormat: CloudXAdFormat,
        network: AdNetwork,
    ): CXResult<Map<String, String>> {
        // The callback-based provider API is bridged into a suspend call that yields exactly one
        // result.
        val block: suspend () -> CXResult<Map<String, String>> = {
            suspendCancellableCoroutine { continuation ->
                val params = AdapterParamsFactory.createBidExtrasParams(
                    context = context,
                    adFormat = adFormat,
                    cb = { result ->
                        if (continuation.isActive) {
                            // Callbacks that arrive after a timeout or cancellation, or a second
                            // callback, are dropped. Resuming a continuation twice would throw.
                            continuation.resume(result)
                        }
                    },
                    logTag = "${network}BidRequestExtrasProvider",
                )

                // If the provider calls back and then throws, the isActive checks keep the first
                // result and ignore the exception.
                try {
                    provider.provideExtras(params)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the timeout or parent cancellation still
                    // propagates instead of becoming a failure result.
                    throw e
                } catch (e: LinkageError) {
                    if (continuation.isActive) {
                        continuation.resume(e.toCloudXError().toFailure())
                    }
                } catch (e: Exception) {
                    if (continuation.isActive) {
                        continuation.resume(e.toCloudXError().toFailure())
                    }
                }
            }
        }

        // Any other thread requirement runs on whatever dispatcher the caller's coroutine uses.
        return when (provider.extrasThreadRequirement) {
            CloudXAdapterThreadRequirement.MAIN -> withMainContext { block() }
            CloudXAdapterThreadRequirement.BACKGROUND -> withIOContext { block() }
            else -> block()
        }
    }
}
