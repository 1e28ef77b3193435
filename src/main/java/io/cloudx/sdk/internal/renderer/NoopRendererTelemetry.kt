/*
 * Telemetry sink that discards every failure report.
 */
package io.cloudx.sdk.internal.renderer

internal object NoopRendererTelemetry : RendererTelemetry {
    override fun emitFailure(
        metricName: String,
        reason: String?,
        errorDomain: String?,
        errorCode: Int?,
    ) = Unit
}
