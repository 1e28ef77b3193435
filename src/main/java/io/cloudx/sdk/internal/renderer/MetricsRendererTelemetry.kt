/*
 * Reports renderer failures as RendererError metrics, each tagged with the auction context this
 * instance was created with.
 */
package io.cloudx.sdk.internal.renderer

import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.telemetry.TelemetryAuctionContext
import io.cloudx.sdk.internal.telemetry.TelemetryMetric

internal class MetricsRendererTelemetry(
    private val tracker: MetricsTelemetryTracker,
    private val auction: TelemetryAuctionContext,
) : RendererTelemetry {
    override fun emitFailure(
        metricName: String,
        reason: String?,
        errorDomain: String?,
        errorCode: Int?,
    ) {
        // A blank metric name drops the event silently rather than sending an unnamed metric.
        if (metricName.isBlank()) {
            return
        }
        tracker.track(
            TelemetryMetric.RendererError(
                auction = auction,
                metricName = metricName,
                reason = reason,
                errorDomain = errorDomain,
                errorCode = errorCode,
            )
        )
    }
}
