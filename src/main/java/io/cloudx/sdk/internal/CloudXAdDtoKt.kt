/*
 * Builds ad payload maps and converts any CloudXAd into a CloudXAdDto.
 */
package io.cloudx.sdk.internal

import io.cloudx.sdk.CloudXAd

internal fun cloudXAdValues(
    auctionPayload: String = "",
    bidPayload: String = "",
    arbiterAuctionPayload: String? = null,
    arbiterBidPayload: String? = null
): Map<String, String> = buildMap {
    // Kept unless empty, so whitespace-only payloads still get a key.
    auctionPayload.takeIf { it.isNotEmpty() }?.let { put("auction_payload", it) }
    bidPayload.takeIf { it.isNotEmpty() }?.let { put("bid_payload", it) }
    // Arbiter payloads are dropped when null or blank, unlike the two above.
    arbiterAuctionPayload?.takeIf { it.isNotBlank() }?.let { put("arbiter_auction_payload", it) }
    arbiterBidPayload?.takeIf { it.isNotBlank() }?.let { put("arbiter_bid_payload", it) }
}

/**
 * Copies every property across, giving a data-class value with structural equality.
 */
internal fun CloudXAd.toDto(): CloudXAd = CloudXAdDto(
    adFormat = adFormat,
    adUnitId = adUnitId,
    placement = placement,
    networkName = networkName,
    networkPlacement = networkPlacement,
    revenue = revenue,
    realizedRevenueUsd = realizedRevenueUsd,
    nativeAd = nativeAd,
    adValues = adValues
)
