/*
 * Carries an ad's values as an immutable CloudXAd data class with value equality.
 */
package io.cloudx.sdk.internal

import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXNativeAd

/**
 * Omitted realized revenue, native ad and ad values become null, null and an empty map.
 */
internal data class CloudXAdDto(
    override val adFormat: CloudXAdFormat,
    override val adUnitId: String,
    override val placement: String?,
    override val networkName: String,
    override val networkPlacement: String?,
    override val revenue: Double,
    override val realizedRevenueUsd: Double? = null,
    override val nativeAd: CloudXNativeAd? = null,
    override val adValues: Map<String, String> = emptyMap()
) : CloudXAd
