/*
 * Resolves adapter factories for the configured bidders, then starts each matching adapter's
 * initializer concurrently and waits until every one has reported, failed or timed out.
 * resolveAndInitialize is the entry point. It resolves the factories on the IO context and returns
 * early on failure. It then runs initializeAdapters and records one overall telemetry metric.
 * initializeAdapters wraps awaitAdapterInit in a per-bidder timeout and passes each duration and
 * error to trackAdapterInit. awaitAdapterInit turns the adapter's callback listener into a
 * suspending result and picks a thread based on the initializer's declared requirement.
 */
package io.cloudx.sdk.internal.initialization

import android.content.Context
import android.os.Bundle

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.adapter.CloudXAdapterInitListener
import io.cloudx.sdk.adapter.CloudXAdapterInitializer
import io.cloudx.sdk.adapter.CloudXAdapterThreadRequirement
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.adapter.AdapterParamsFactory
import io.cloudx.sdk.internal.config.Config
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.telemetry.TelemetryMetric
import io.cloudx.sdk.internal.telemetry.toTelemetryError
import io.cloudx.sdk.internal.tracker.metrics.MetricsData
import io.cloudx.sdk.internal.tracker.metrics.MetricsTracker
import io.cloudx.sdk.internal.tracker.metrics.MetricsType
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import io.cloudx.sdk.internal.util.withIOContext
import io.cloudx.sdk.internal.util.withMainContext
import io.cloudx.sdk.toCloudXError

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.time.TimeSource

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

internal class AdapterInitializerService(
    private val adapterResolver: AdapterFactoryResolver = AdapterFactoryResolver(),
) {

    private val logger = CXLogger.forComponent("AdapterInitializerService")

    /**
     * Whichever comes first wins: onInitialized, onInitializationFailed, or an exception thrown by
     * initialize. The isActive checks drop any later callback, because resuming a continuation
     * twice throws. A callback that arrives after a timeout has cancelled the continuation is also
     * ignored.
     */
    internal suspend fun awaitAdapterInit(
        initializer: CloudXAdapterInitializer,
        context: Context,
        serverExtras: Bundle,
        testMode: Boolean,
        adNetwork: AdNetwork,
    ): CXResult<Unit> {
        // A suspend lambda lets the same body run under the main context, the IO context, or the
        // caller's own context.
        val runInit = suspend {
            suspendCancellableCoroutine<CXResult<Unit>> { cont ->
                val listener = object : CloudXAdapterInitListener {
                    override fun onInitialized() {
                        if (cont.isActive) {
                            cont.resume(Unit.toSuccess())
                        }
                    }

                    override fun onInitializationFailed(error: CloudXError) {
                        if (cont.isActive) {
                            cont.resume(CXResult.Failure(error))
                        }
                    }
                }
                val initParams = AdapterParamsFactory.createInitParams(
                    context = context,
                    serverExtras = serverExtras,
                    testMode = testMode,
                    listener = listener,
                    logTag = "${adNetwork}AdapterInitializer"
                )
                try {
                    initializer.initialize(initParams)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    if (cont.isActive) {
                        cont.resume(e.toCloudXError().toFailure())
                    }
                }
            }
        }

        // Any requirement other than MAIN or BACKGROUND runs on whatever context the caller is
        // already using.
        return when (initializer.initThreadRequirement) {
            CloudXAdapterThreadRequirement.MAIN -> withMainContext { runInit() }
            CloudXAdapterThreadRequirement.BACKGROUND -> withIOContext { runInit() }
            else -> runInit()
        }
    }

    /**
     * Returns nothing. A failed or timed-out adapter is only logged and tracked, and it never
     * stops the others. coroutineScope returns only after every launched init has finished.
     */
    private suspend fun initializeAdapters(
        context: Context,
        bidders: Map<AdNetwork, Config.Bidder>,
        factories: AdapterFactories,
        metricsTracker: MetricsTracker,
        metricsTelemetryTracker: MetricsTelemetryTracker,
        testMode: Boolean
    ) {
        val initializers = factories.initializers
        logger.i("Initializing adapters for: ${bidders.keys.map { it.networkName }.sorted().joinToString()}")

        coroutineScope {
            // Bidders with no initializer map to null and are filtered out, so awaitAll waits only
            // on the jobs that were actually started.
            bidders.map { (adNetwork, bidder) ->
                val initializer = initializers[adNetwork]
                if (initializer == null) {
                    logger.w("No initializer found for $adNetwork")
                    return@map null
                }
                async {
                    val duration = TimeSource.Monotonic.markNow()
                    // A missing initTimeoutMs means there is effectively no limit. With 3000,
                    // withTimeoutOrNull cancels the wait after 3000 ms and returns null, and the
                    // elvis branch turns that into a timeout failure.
                    val timeoutMs = bidder.initTimeoutMs ?: Long.MAX_VALUE
                    logger.i("Initializing adapter for $adNetwork")
                    // A null result means the adapter did not report back before the timeout.
                    val initResult = withTimeoutOrNull(timeoutMs) {
                        awaitAdapterInit(
                            initializer = initializer,
                            context = context,
                            serverExtras = bidder.initData,
                            testMode = testMode,
                            adNetwork = adNetwork
                        )
                    } ?: CloudXErrorCode.ADAPTER_INITIALIZATION_TIMEOUT.toFailure(
                        message = "Adapter initialization timed out after ${timeoutMs}ms"
                    )
                    // The measured time includes any wait to be dispatched onto the main or IO
                    // thread, not just the adapter's own work.
                    val durationMs = duration.elapsedNow().inWholeMilliseconds
                    val error = initResult.failureOrNull()
                    error?.let { cloudXError ->
                        logger.e("Failed to initialize adapter for $adNetwork: ${cloudXError.formattedMessage}", cloudXError.cause)
                    }
                    trackAdapterInit(
                        metricsTracker = metricsTracker,
                        metricsTelemetryTracker = metricsTelemetryTracker,
                        adNetwork = adNetwork,
                        durationMs = durationMs,
                        error = error
                    )
                }
            }
                .filterNotNull()
                .awaitAll()
        }

    }

    /**
     * Sends the same duration and error to both trackers. The error is attached to MetricsData
     * only when it is non-null, so a success carries no error field.
     */
    internal fun trackAdapterInit(
        metricsTracker: MetricsTracker,
        metricsTelemetryTracker: MetricsTelemetryTracker,
        adNetwork: AdNetwork,
        durationMs: Long,
        error: CloudXError?
    ) {
        metricsTracker.trackNetworkCall(
            MetricsType.Network.AdapterInit,
            MetricsData()
                .durationMs(durationMs)
                .adNetwork(adNetwork)
                .also { m -> error?.let { m.error(it) } }
        )
        metricsTelemetryTracker.track(
            TelemetryMetric.AdapterInit(
                network = adNetwork.networkName,
                durationMs = durationMs,
                error = error?.toTelemetryError()
            )
        )
    }

    /**
     * Returns Failure only when factory resolution fails. Individual adapter init failures still
     * produce a Success carrying the factories.
     */
    suspend fun resolveAndInitialize(
        context: Context,
        bidders: Map<AdNetwork, Config.Bidder>,
        metricsTracker: MetricsTracker,
        metricsTelemetryTracker: MetricsTelemetryTracker,
        testMode: Boolean,
    ): CXResult<AdapterFactories> {
        val factoriesResult = withIOContext {
            adapterResolver.resolveAdapterFactories(bidders.keys, metricsTelemetryTracker)
        }
        if (factoriesResult is CXResult.Failure) {
            return factoriesResult
        }
        val factories = factoriesResult.requireSuccess()

        // Counts initializers that also have a bidder, meaning adapters that were attempted, not
        // ones that succeeded. For example, initializers for A, B and C with bidders A, B and D
        // give 2. The isEmpty branch gives the same 0 that count would.
        val adaptersLoaded = factories.initializers.let { initializers ->
            if (initializers.isEmpty()) 0
            else initializers.count { (network, _) -> bidders.containsKey(network) }
        }

        val initAllTimeMark = TimeSource.Monotonic.markNow()
        initializeAdapters(
            context,
            bidders,
            factories,
            metricsTracker,
            metricsTelemetryTracker,
            testMode
        )
        // Because the adapters start concurrently, this duration is roughly that of the slowest
        // adapter or its timeout, not the sum of all of them.
        metricsTelemetryTracker.track(
            TelemetryMetric.AdapterInitAll(
                durationMs = initAllTimeMark.elapsedNow().inWholeMilliseconds,
                adaptersLoaded = adaptersLoaded
            )
        )

        return factories.toSuccess()
    }
}
