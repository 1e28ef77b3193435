/*
 * Each track method builds a payload string from trackingFieldResolver or payloadBuilder, passes
 * it through XorEncryption keyed by accountId, and launches a coroutine on scope that sends it
 * through eventTrackerApi. A failed single send is appended to pendingEventStore, unless
 * isNonRetryableClientError matches its code, in which case it is only logged and dropped.
 * retryPendingEvents drains that store and posts every queued event in one eventTrackerBulkApi
 * call. Track calls return at once, and callers never see the delivery result.
 */
package io.cloudx.sdk.internal.tracker

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.store.CXPendingEventStore
import io.cloudx.sdk.internal.tracker.bulk.EventAM
import io.cloudx.sdk.internal.tracker.bulk.EventTrackerBulkApi
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.randomUUID
import io.cloudx.sdk.isNonRetryableClientError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EventTracker(
    private val accountId: String,
    private val trackingFieldResolver: TrackingFieldResolver,
    private val payloadBuilder: PayloadBuilder,
    private val eventTrackerApi: EventTrackerApi,
    private val eventTrackerBulkApi: EventTrackerBulkApi,
    private val scope: CoroutineScope = ThreadUtils.createIOScope("EventTracker"),
    private val pendingEventStore: CXPendingEventStore<EventAM>,
) {

    private val logger = CXLogger.forComponent("EventTracker")

    /**
     * The secret and the campaign id are both derived from accountId on every call. The pair comes
     * back as (payload, campaign id), which is the order the track methods destructure.
     */
    private fun encryptPayload(payload: String): Pair<String, String> {
        val secret = XorEncryption.generateXorSecret(accountId)
        val campaignIdB64 = XorEncryption.generateCampaignIdBase64(accountId)
        val encrypted = XorEncryption.encrypt(payload, secret)
        return encrypted to campaignIdB64
    }

    private suspend fun persistAndSendEvent(
        encryptedPayload: String,
        campaignId: String,
        eventType: EventType
    ): CXResult<Unit> {
        // The record is built before the send so that the same fields can be queued if the send
        // fails. eventTypeSegment keeps the endpoint for the later bulk resend.
        val am = EventAM(
            payload = encryptedPayload,
            project = campaignId,
            eventTypeCode = eventType.code,
            eventTypeSegment = eventType.pathSegment
        )
        return eventTrackerApi.send(
            endpoint = eventType.pathSegment,
            encryptedPayload = encryptedPayload,
            campaignIdBase64 = campaignId,
            eventTypeId = eventType.code
        ).also { result ->
            if (result is CXResult.Failure) {
                // Only failures not classed as non-retryable are queued. The result is returned
                // unchanged either way.
                if (isNonRetryableClientError(result.error.code)) {
                    logger.w("$eventType delivery failed with client error, discarding")
                } else {
                    logger.e("$eventType delivery failed, will retry next session")
                    pendingEventStore.append(am)
                }
            }
        }
    }

    private suspend fun sendBulkEvents(events: List<EventAM>) {
        val bulkResult = eventTrackerBulkApi.send(events)
        // The batch is handled as one unit. A retryable failure re-queues every event in it, while
        // a success or a non-retryable error drops them all.
        if (bulkResult is CXResult.Failure && !isNonRetryableClientError(bulkResult.error.code)) {
            events.forEach { event -> pendingEventStore.append(event) }
        }
    }

    fun retryPendingEvents() {
        scope.launch {
            // The store is emptied before sending, so events that fail again are appended to an
            // empty store rather than doubled.
            val pending = pendingEventStore.readAllAndClear()
            if (pending.isEmpty()) return@launch

            logger.d("Sending ${pending.size} queued events from previous session")
            sendBulkEvents(pending)
        }
    }

    fun trackBidRequest(auctionId: String) {
        val postData = trackingFieldResolver.buildPayload(auctionId = auctionId)
        val (encrypted, campaignIdB64) = encryptPayload(postData)
        trackEventAsync(encrypted, campaignIdB64, EventType.BID_REQUEST)
    }

    fun trackClick(auctionId: String, bidId: String,  clickCount: Int) {
        // Every occurrence of auctionId in the payload gets the click count appended. For example,
        // with auction "a1" and clickCount 3, each "a1" becomes "a1-3".
        val postData = trackingFieldResolver.buildPayload(auctionId = auctionId, bidId = bidId).replace(auctionId, "$auctionId-$clickCount")
        val (encrypted, campaignIdB64) = encryptPayload(postData)
        trackEventAsync(encrypted, campaignIdB64, EventType.CLICK)
    }

    fun trackError(errorMessage: String, errorDetails: String) {
        // A fresh id is generated for each reported error.
        val errorId = randomUUID()
        val postData = payloadBuilder.buildErrorPayload(errorId, errorMessage, errorDetails)
        val (encrypted, campaignIdB64) = encryptPayload(postData)
        trackEventAsync(encrypted, campaignIdB64, EventType.SDK_ERROR)
    }

    /**
     * The CXResult from persistAndSendEvent is discarded here, so failures show up only in the log
     * and the pending store.
     */
    fun trackEventAsync(encryptedPayload: String, campaignId: String, eventType: EventType) {
        scope.launch {
            persistAndSendEvent(encryptedPayload, campaignId, eventType)
        }
    }

    fun trackImpression(auctionId: String, bidId: String) {
        val postData = trackingFieldResolver.buildPayload(auctionId = auctionId, bidId = bidId)
        val (encrypted, campaignIdB64) = encryptPayload(postData)
        trackEventAsync(encrypted, campaignIdB64, EventType.IMPRESSION)
    }

    fun trackSdkInit() {
        val sdkInitId = randomUUID()
        val postData = payloadBuilder.buildSdkInitPayload(sdkInitId)
        val (encrypted, campaignIdB64) = encryptPayload(postData)
        trackEventAsync(encrypted, campaignIdB64, EventType.SDK_INIT)
    }
}
