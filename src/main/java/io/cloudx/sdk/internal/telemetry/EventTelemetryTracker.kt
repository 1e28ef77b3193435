/*
 * Builds telemetry JSON events and posts them to per-event endpoints on a coroutine scope, storing
 * failed sends in a pending store so they can be retried later. Each public track method passes a
 * builder block to postAsync. Auction events go through postAuctionEvent first, which drops
 * repeats of types listed in oncePerAuctionEvents for the same auction. postAsync adds the header,
 * the sdk context and the optional config payload ahead of the block's fields, then hands the
 * result to sendAndPersistOnFailure. retryPendingEvents drains the store and resends the events
 * grouped by endpoint, and any events that fail again are appended back.
 */
package io.cloudx.sdk.internal.telemetry

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.store.CXPendingEventStore
import io.cloudx.sdk.internal.time.TrustedClock
import io.cloudx.sdk.internal.tracker.winloss.LossReason
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.isNonRetryableClientError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class EventTelemetryTracker(
    private val context: TelemetrySdkContext,
    private val configPayload: String,
    private val endpoints: EventTelemetryEndpoints,
    private val api: EventTelemetryApi,
    private val pendingEventStore: CXPendingEventStore<PendingTelemetryEvent>,
    private val trustedClock: TrustedClock,
    private val oncePerAuctionEvents: Set<String> = emptySet(),
    private val scope: CoroutineScope = ThreadUtils.createIOScope("EventTelemetryTracker"),
) {
    private val logger: CloudXLogger = CXLogger.forComponent("EventTelemetryTracker")

    /**
     * Data-class equality uses both fields, so the same event type under two auction ids gives two
     * distinct keys.
     */
    data class AuctionEventKey(val auctionId: String, val eventType: String)

    /**
     * Holds keys of once-per-auction events already posted. Every access locks on the set itself,
     * and entries are removed only by clearAuctionDedup.
     */
    private val sentAuctionEvents = LinkedHashSet<AuctionEventKey>()

    /**
     * Post a telemetry event asynchronously on the tracker's coroutine scope.
     */
    private fun postAsync(endpointUrl: String?, block: JSONObject.() -> Unit) {
        // A null endpoint means this event type has no target, so nothing is built, sent or
        // stored.
        endpointUrl ?: return
        // The time is read before launch, so the header carries the call time rather than the time
        // the coroutine runs.
        val clientTrustedTimestamp = trustedClock.now()
        scope.launch {
            val payload = JSONObject().apply {
                put("header", newTelemetryHeader(clientTrustedTimestamp = clientTrustedTimestamp))
                put("sdk", context.toJson())
                if (configPayload.isNotEmpty()) {
                    put("configTelemetryPayload", configPayload)
                }
                // The caller's block runs last, so any key it writes that matches header, sdk or
                // configTelemetryPayload replaces the earlier value.
                block()
            }
            // The sent JSON is paired with its string form, so a retryable failure stores exactly
            // what was posted.
            sendAndPersistOnFailure(endpointUrl, listOf(payload), listOf(PendingTelemetryEvent(endpointUrl, payload.toString())))
        }
    }

    private fun postAuctionEvent(
        endpointUrl: String?,
        eventType: String,
        auction: TelemetryAuctionContext,
        block: JSONObject.() -> Unit,
    ) {
        // Only listed types are deduplicated. For example, if "impression" is listed, a second
        // trackImpression for auction A returns below, while the first one for auction B still
        // posts.
        if (eventType in oncePerAuctionEvents) {
            val key = AuctionEventKey(auction.auctionId, eventType)
            // The check and the insert happen atomically under the lock, and add returns false
            // when the key is already present. The key is recorded before sending, so a failed or
            // discarded send still suppresses later repeats.
            val isNew = synchronized(sentAuctionEvents) { sentAuctionEvents.add(key) }
            if (!isNew) {
                logger.d("Suppressing duplicate $eventType for auction ${auction.auctionId}")
                return
            }
        }
        postAsync(endpointUrl, block)
    }

    /**
     * Send the payload to the network. If the send fails with a retryable error,
     * persist to the shared event store for retry.
     * Non-retryable client errors are discarded.
     */
    private suspend fun sendAndPersistOnFailure(
        endpointUrl: String,
        payloads: List<JSONObject>,
        pendingEvents: List<PendingTelemetryEvent>,
    ) {
        val result = api.post(endpointUrl, payloads)
        // A success needs no further handling, and only a failure can lead to persisting.
        if (result is CXResult.Failure) {
            when (result.error.code.isNonRetryableClientError()) {
                true -> logger.w("Discarding ${pendingEvents.size} telemetry events after client error")
                false -> {
                    logger.d("Persisting ${pendingEvents.size} failed telemetry events for retry")
                    // Appended events are sent again only when retryPendingEvents runs.
                    pendingEvents.forEach { event -> pendingEventStore.append(event) }
                }
            }
        }
    }

    /**
     * Clears the once-per-auction deduplication state for a specific auction.
     */
    fun clearAuctionDedup(auctionId: String) {
        synchronized(sentAuctionEvents) {
            sentAuctionEvents.removeAll { it.auctionId == auctionId }
        }
    }

    /**
     * Reads all persisted events from the disk buffer and re-sends them in batch.
     * Each event carries its own endpointUrl so events are grouped by endpoint before re-sending.
     */
    fun retryPendingEvents() {
        scope.launch {
            // The store is emptied before resending, and events that fail again come back through
            // sendAndPersistOnFailure.
            val pending = pendingEventStore.readAllAndClear()
            if (pending.isEmpty()) return@launch
            logger.d("Retrying ${pending.size} pending telemetry events")
            pending
                .groupBy { it.endpointUrl }
                .forEach { (endpointUrl, events) ->
                    // Events whose stored JSON can't be parsed are skipped.
                    val payloads = events.mapNotNull { event -> runCatching { JSONObject(event.event) }.getOrNull() }
                    // The full events list is passed as pendingEvents, so on a retryable failure
                    // the entries skipped during parsing are appended too.
                    sendAndPersistOnFailure(endpointUrl, payloads, events)
                }
        }
    }

    fun trackBidRequest(
        auction: TelemetryAuctionContext,
    ) {
        // Deduplication uses the literal "bidReq" as the event type, matching entries in
        // oncePerAuctionEvents.
        postAuctionEvent(endpoints.bidReq, "bidReq", auction) {
            put("auction", auction.toJson())
        }
    }

    fun trackClick(
        auction: TelemetryAuctionContext,
        auctionPayload: String,
        bidPayload: String,
        clickCount: Int,
    ) {
        postAuctionEvent(endpoints.click, "click", auction) {
            put("auction", auction.toJson())
            if (auctionPayload.isNotEmpty()) {
                put("auctionTelemetryPayload", auctionPayload)
            }
            if (bidPayload.isNotEmpty()) {
                put("bidTelemetryPayload", bidPayload)
            }
            // clickCount is always sent, even when zero.
            put("clickCount", clickCount)
        }
    }

    fun trackError(message: String, details: String?) {
        // Error events have no auction, so they are never deduplicated.
        postAsync(endpoints.error) {
            put("message", message)
            // Details are omitted when null, empty or whitespace only.
            details?.takeIf { it.isNotBlank() }?.let { put("details", it) }
        }
    }

    fun trackImpression(
        auction: TelemetryAuctionContext,
        auctionPayload: String,
        bidPayload: String,
        realizedRevenueUsd: Double? = null,
    ) {
        postAuctionEvent(endpoints.impression, "impression", auction) {
            put("auction", auction.toJson())
            if (auctionPayload.isNotEmpty()) {
                put("auctionTelemetryPayload", auctionPayload)
            }
            if (bidPayload.isNotEmpty()) {
                put("bidTelemetryPayload", bidPayload)
            }
            if (realizedRevenueUsd != null) {
                // The nested bid object is added only when revenue is known, and it carries just
                // realizedRevenueUsd.
                put("bid", JSONObject().put("realizedRevenueUsd", realizedRevenueUsd))
            }
        }
    }

    fun trackInit() {
        // The empty block leaves the payload with only header, sdk and, if non-empty,
        // configTelemetryPayload.
        postAsync(endpoints.init) {
        }
    }

    fun trackLoadSuccess(
        auction: TelemetryAuctionContext,
        auctionPayload: String,
        bidPayload: String,
    ) {
        postAuctionEvent(endpoints.loadSuccess, "loadSuccess", auction) {
            put("auction", auction.toJson())
            if (auctionPayload.isNotEmpty()) {
                put("auctionTelemetryPayload", auctionPayload)
            }
            if (bidPayload.isNotEmpty()) {
                put("bidTelemetryPayload", bidPayload)
            }
        }
    }

    fun trackLoss(
        auction: TelemetryAuctionContext,
        auctionPayload: String,
        bidPayload: String,
        lossReason: LossReason,
        error: CloudXError? = null,
    ) {
        postAuctionEvent(endpoints.loss, "loss", auction) {
            put("auction", auction.toJson())
            if (auctionPayload.isNotEmpty()) {
                put("auctionTelemetryPayload", auctionPayload)
            }
            if (bidPayload.isNotEmpty()) {
                put("bidTelemetryPayload", bidPayload)
            }
            // The loss reason code is always sent, while errorCode and errorMessage are sent only
            // when an error is given.
            put("lossReason", lossReason.code)
            if (error != null) {
                put("errorCode", error.code.code)
                put("errorMessage", error.message)
            }
        }
    }

    fun trackReward(
        auction: TelemetryAuctionContext,
        auctionPayload: String,
        bidPayload: String,
        rewardAmount: Int,
        rewardLabel: String,
    ) {
        postAuctionEvent(endpoints.reward, "reward", auction) {
            put("auction", auction.toJson())
            if (auctionPayload.isNotEmpty()) {
                put("auctionTelemetryPayload", auctionPayload)
            }
            if (bidPayload.isNotEmpty()) {
                put("bidTelemetryPayload", bidPayload)
            }
            // Both reward fields are always written, even when the amount is zero or the label is
            // empty.
            put("rewardAmount", rewardAmount)
            put("rewardLabel", rewardLabel)
        }
    }
}
