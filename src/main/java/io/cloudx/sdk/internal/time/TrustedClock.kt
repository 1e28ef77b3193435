package io.cloudx.sdk.internal.time

import io.cloudx.sdk.internal.common.service.TimeProviderService

/**
 * Provides a time value (ms) anchored to backend time (ms).
 *
 * - Uses monotonic clock (elapsedRealtime) for deltas.
 * - Anchored to backend timestamp (unix ms) for absolute meaning.
 * - Independent from device wall-clock after the sync.
 */
class TrustedClock(
    private val timeProvider: TimeProviderService = TimeProviderService()
) {

    @Volatile
    private var syncData: TimeSyncData? = null

    /**
     * Returns current backend-anchored time in **ms**, or null if not synced yet.
     */
    fun now(): Long? {
        return syncData?.let { backup ->
            val currentBoot = timeProvider.elapsedRealtime()
            // Estimated current time = anchor time + elapsed boot time since the anchor
            backup.serverTimestampMillis + (currentBoot - backup.elapsedRealtimeAtSyncMillis)
        }
    }

    /**
     * Call when you have a backend timestamp (in **ms since epoch**).
     * Re-anchors the monotonic clock.
     */
    fun sync(serverTimestampMillis: Long) {
        syncData = TimeSyncData(
            serverTimestampMillis = serverTimestampMillis,
            elapsedRealtimeAtSyncMillis = timeProvider.elapsedRealtime()
        )
    }
}
