/*
 * Persists at most one crash report in private SharedPreferences and later sends it as an
 * SDK_CRASH event. cacheCrash builds the payload and stores it. sendPendingCrash reads the payload
 * back and removes it. It then XOR-encrypts the payload with a secret derived from accountId and
 * hands it to the event tracker.
 */
package io.cloudx.sdk.internal.tracker.crash

import android.content.Context
import android.content.SharedPreferences
import io.cloudx.sdk.internal.tracker.EventTracker
import io.cloudx.sdk.internal.tracker.EventType
import io.cloudx.sdk.internal.tracker.PayloadBuilder
import io.cloudx.sdk.internal.tracker.XorEncryption
import io.cloudx.sdk.internal.util.randomUUID

internal class CrashTracker(
    private val accountId: String,
    private val eventTracker: EventTracker,
    private val payloadBuilder: PayloadBuilder,
    private val prefs: SharedPreferences
) {

    companion object {
        /**
         * Only this one key is used, so each cached crash replaces any crash still waiting to be
         * sent.
         */
        private const val KEY_PENDING_CRASH = "pending_crash_v2"
        private const val PREFS_NAME = "cloudx_crash_store"

        fun create(
            context: Context,
            accountId: String,
            eventTracker: EventTracker,
            payloadBuilder: PayloadBuilder
        ): CrashTracker {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            return CrashTracker(accountId, eventTracker, payloadBuilder, prefs)
        }
    }

    /**
     * Uses commit() rather than apply(), so the payload is written before this call returns; this
     * matters when the caller is an uncaught-exception handler.
     */
    fun cacheCrash(errorMessage: String, stackTrace: String) {
        // A fresh random UUID becomes the event ID of each crash payload.
        val requestId = randomUUID()
        val payload = payloadBuilder.buildCrashPayload(
            eventId = requestId,
            errorMessage = errorMessage,
            errorDetails = stackTrace
        )

        // Save synchronously
        prefs.edit()
            .putString(KEY_PENDING_CRASH, payload)
            .commit()
    }

    fun sendPendingCrash() {
        // Returns without sending anything when no crash is cached.
        val encryptedPayload = prefs.getString(KEY_PENDING_CRASH, null) ?: return

        // Clear the cached payload
        prefs.edit().remove(KEY_PENDING_CRASH).apply()

        // The stored payload is plain at this point; encryption happens only at send time, using a
        // secret and a campaign ID both derived from accountId.
        val secret = XorEncryption.generateXorSecret(accountId)
        val campaignIdBase64 = XorEncryption.generateCampaignIdBase64(accountId)
        val encrypted = XorEncryption.encrypt(encryptedPayload, secret)

        // The key was removed above, so a second call before another crash finds nothing and sends
        // nothing.
        eventTracker.trackEventAsync(
            payloadBase64 = encrypted,
            campaignIdBase64 = campaignIdBase64,
            eventType = EventType.SDK_CRASH,
        )
    }
}
