/*
 * Records one auction's outcome: ad type, auction and ad unit ids, and whether it filled.
 */
package io.cloudx.sdk.internal.ads

import io.cloudx.sdk.internal.AdType

internal data class AuctionResult(
    val adType: AdType,
    val auctionId: String,
    val adUnitId: String,
    val filled: Boolean,
)
