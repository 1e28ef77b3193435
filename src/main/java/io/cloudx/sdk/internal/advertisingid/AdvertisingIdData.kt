package io.cloudx.sdk.internal.advertisingid

/**
 * Data class to hold advertising ID information.
 */
internal data class AdvertisingIdData(
    val advertisingId: String,
    val isLimitAdTrackingEnabled: Boolean,
)
