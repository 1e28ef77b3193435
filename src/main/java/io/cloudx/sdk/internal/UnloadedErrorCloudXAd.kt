package io.cloudx.sdk.internal

import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXAdFormat

/**
 * Minimal CloudXAd representation for error events before an ad is loaded.
 */
internal data class UnloadedErrorCloudXAd(
    override val adFormat: CloudXAdFormat,
    override val adUnitId: String,
    override val placement: String?,
    override val networkName: String = "",
    override val networkPlacement: String? = null,
    override val revenue: Double = 0.0,
    override val realizedRevenueUsd: Double? = null,
    override val adValues: Map<String, String> = emptyMap()
) : CloudXAd
