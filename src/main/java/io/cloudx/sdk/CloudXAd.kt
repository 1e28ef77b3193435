package io.cloudx.sdk

/**
 * Implementations must supply the first six properties; the rest default to null or empty.
 */
interface CloudXAd {
    val adUnitId: String
    val networkName: String
    val networkPlacement: String?

    /**
     * Revenue of this ad.
     */
    val revenue: Double
    val placement: String?
    val adFormat: CloudXAdFormat

    /**
     * Optional realized revenue in USD; `null` unless an implementation provides it.
     */
    val realizedRevenueUsd: Double? get() = null

    /**
     * Ad-related metadata values; empty unless an implementation provides them.
     */
    val adValues: Map<String, String>
        get() = emptyMap()

    /**
     * Returns the native ad for this ad, or null by default.
     */
    val nativeAd: CloudXNativeAd?
        get() = null
}
