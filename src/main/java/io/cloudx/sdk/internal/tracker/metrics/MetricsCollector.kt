/*
 * Buffers metric calls until a real MetricsTracking is attached, then forwards them. Every read
 * and write of tracker and pendingMetrics happens in coroutines launched on scope, so public calls
 * return at once and the work runs later. attachTracker replays the queued actions in insertion
 * order before it sets the tracker. detachTracker clears both the tracker and the queue.
 */
package io.cloudx.sdk.internal.tracker.metrics

import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.util.ThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Collector that queues metrics until a tracker is attached
 */
internal class MetricsCollector(
    private val scope: CoroutineScope = ThreadUtils.createMainScope("MetricsCollector"),
    private val maxPendingMetrics: Int = MAX_PENDING_METRICS
) : MetricsTracking {

    companion object {
        private const val MAX_PENDING_METRICS = 100

        /**
         * Shared default instance, created on first access with the default scope and a cap of
         * 100.
         */
        val instance by lazy { MetricsCollector() }
    }

    private var tracker: MetricsTracking? = null
    private val pendingMetrics = mutableListOf<(MetricsTracking) -> Unit>()
    private val logger: CloudXLogger = CXLogger.forComponent("MetricsCollector")

    private fun enqueue(description: String, action: (MetricsTracking) -> Unit) {
        scope.launch {
            // With a tracker attached, the action runs at once; otherwise it is queued. With the
            // default cap of 100, for example, the 101st queued metric is dropped with a warning.
            tracker?.let { action(it) } ?: run {
                if (pendingMetrics.size < maxPendingMetrics) {
                    pendingMetrics.add(action)
                } else {
                    logger.w("Metrics queue full, dropping metric: $description")
                }
            }
        }
    }

    fun attachTracker(metricsTracker: MetricsTracking) {
        scope.launch {
            // The backlog is replayed and cleared before tracker is set, so queued metrics reach
            // the tracker ahead of direct calls whose coroutines run after this one.
            pendingMetrics.forEach { it(metricsTracker) }
            pendingMetrics.clear()
            tracker = metricsTracker
        }
    }

    fun detachTracker() {
        scope.launch {
            tracker = null
            // On detach, queued metrics are discarded rather than delivered.
            pendingMetrics.clear()
        }
    }

    override fun trackMethodCall(type: MetricsType.Method, data: MetricsData?) {
        enqueue(type.toString()) { it.trackMethodCall(type, data) }
    }

    override fun trackNetworkCall(type: MetricsType.Network, data: MetricsData?) {
        enqueue(type.toString()) { it.trackNetworkCall(type, data) }
    }
}
