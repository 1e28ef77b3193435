/*
 * Pairs a bid with a suspend function that builds its adapter wrapper once given a view listener.
 */
package io.cloudx.sdk.internal.ads

import io.cloudx.sdk.adapter.CloudXAdViewAdapterListener
import io.cloudx.sdk.internal.bid.Bid

internal data class RankedBid<T : CXAdapterWrapper>(
    val bid: Bid,
    val createAdapter: suspend (CloudXAdViewAdapterListener) -> T
)
