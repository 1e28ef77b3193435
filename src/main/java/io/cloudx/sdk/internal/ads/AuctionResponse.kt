/*
 * Holds one auction's rank-sorted bids and id, defaulting to an empty response keyed by that id.
 */
package io.cloudx.sdk.internal.ads

import io.cloudx.sdk.internal.bid.BidResponse

internal data class AuctionResponse<T : CXAdapterWrapper>(
    val rankedBids: List<RankedBid<T>>,
    val auctionId: String,
    val bidResponse: BidResponse = BidResponse(auctionResponseId = auctionId, emptyList()),
)
