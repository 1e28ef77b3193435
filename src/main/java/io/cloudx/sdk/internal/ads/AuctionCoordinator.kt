/*
 * Runs one bid auction and turns the answer into ranked bids. runAuction makes a fresh auction id,
 * records the load-to-bid and payload-building timings, builds the payload with that id, and times
 * the bid call. After the call, whatever its result, it stores the legacy snapshot and the
 * response time under the auction id and fires bid-request events, so later tracking can resolve
 * fields by that id. A successful response is flattened into bids sorted by rank, each carrying a
 * lambda that builds its adapter. A failure is passed back unchanged.
 */
package io.cloudx.sdk.internal.ads

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.bid.BidApi
import io.cloudx.sdk.internal.bid.BidResponse
import io.cloudx.sdk.internal.bid.BidSignalsProvider
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.telemetry.TelemetryAuctionContext
import io.cloudx.sdk.internal.telemetry.TelemetryMetric
import io.cloudx.sdk.internal.tracker.EventTracker
import io.cloudx.sdk.internal.tracker.TrackingFieldResolver
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.randomUUID
import kotlin.time.measureTimedValue

internal class AuctionCoordinator<T : CXAdapterWrapper>(
    private val appKey: String,
    private val bidSignalsProvider: BidSignalsProvider,
    private val bidRequestParams: BidSignalsProvider.Params,
    private val bidApi: BidApi,
    private val eventTracker: EventTracker,
    private val eventTelemetryTracker: EventTelemetryTracker,
    private val metricsTelemetryTracker: MetricsTelemetryTracker,
    private val trackingFieldResolver: TrackingFieldResolver,
    private val adUnitName: String? = null,
    private val createAdapter: suspend (AdapterParams) -> T,
) {
    private val logger = CXLogger.forComponent("AuctionCoordinator")

    suspend fun runAuction(loadStartTimeMs: Long = 0): CXResult<AuctionResponse<T>> {
        val auctionId = randomUUID()

        // The default of 0 means no load start is known, so LoadToBid is sent only for a positive
        // start; starting at 1000 ms and reaching here at 1250 ms reports 250.
        if (loadStartTimeMs > 0) {
            metricsTelemetryTracker.track(TelemetryMetric.LoadToBid(
                durationMs = System.currentTimeMillis() - loadStartTimeMs,
            ))
        }

        // Track bid-to-auction: create bid request payload
        val bidToAuctionStartTime = System.currentTimeMillis()
        val createBidRequestPayloadResult = bidSignalsProvider.createBidRequestPayload(bidRequestParams, auctionId)

        // This duration covers only payload creation, not the network call.
        val bidToAuctionDuration = System.currentTimeMillis() - bidToAuctionStartTime
        metricsTelemetryTracker.track(TelemetryMetric.BidToAuction(durationMs = bidToAuctionDuration))

        // Only requestBid is timed here; its duration is stored below as sdk.responseTimeMillis in
        // whole milliseconds, so 1.9 ms is stored as "1".
        return measureTimedValue {
            bidApi.requestBid(appKey, createBidRequestPayloadResult)
        }.let { measureBidResponse ->
            // Cache the legacy fields snapshot (from BidSignalsProvider) indexed by the auction ID
            trackingFieldResolver.setLegacyTrackerSnapshot(auctionId, createBidRequestPayloadResult.legacySnapshot)
            // Store network round-trip time as an SDK tracking parameter
            trackingFieldResolver.setSdkParam(auctionId, "sdk.responseTimeMillis", measureBidResponse.duration.inWholeMilliseconds.toString())
            // These events fire before the result is checked, so a failed bid request is still
            // tracked.
            eventTracker.trackBidRequest(auctionId)
            eventTelemetryTracker.trackBidRequest(
                TelemetryAuctionContext(auctionId, bidRequestParams.adUnitId, bidRequestParams.adType.name, adUnitName)
            )
            when (val bidResult = measureBidResponse.value) {
                is CXResult.Success -> {
                    CXResult.Success(bidResult.value.toAuctionResponse(bidRequestParams, createAdapter, auctionId))
                }

                is CXResult.Failure -> {
                    bidResult
                }
            }
        }
    }

    /**
     * Flattens every seat's bids into one list; sortedBy is stable, so bids with equal ranks keep
     * their seat order.
     */
    private fun BidResponse.toAuctionResponse(
        bidRequestParams: BidSignalsProvider.Params,
        createAdapter: suspend (AdapterParams) -> T,
        auctionId: String,
    ): AuctionResponse<T> {
        return AuctionResponse(

            rankedBids = seatBids.asSequence()
                .flatMap { seatBid -> seatBid.bids }
                .map { bid ->
                    RankedBid(bid) {

                        // createAdapter is called only from this lambda, not during conversion,
                        // and each call gets that bid's rank plus the response's auction payloads.
                        createAdapter(
                            AdapterParams(
                                adUnitId = bidRequestParams.adUnitId,
                                bid = bid,
                                rank = bid.rank,
                                auctionId = auctionId,
                                auctionPayload = this@toAuctionResponse.auctionPayload,
                                arbiterAuctionPayload = this@toAuctionResponse.arbiterAuctionPayload,
                            )
                        )
                    }
                }
                .toList()
                .sortedBy { rankedBid -> rankedBid.bid.rank },

            auctionId = auctionId,
            bidResponse = this,
        )
    }
}
