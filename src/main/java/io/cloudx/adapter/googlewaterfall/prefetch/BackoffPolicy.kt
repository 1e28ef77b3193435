package io.cloudx.adapter.googlewaterfall.prefetch

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Exponential backoff with cap: first retry after 10s, at most 5 minutes.
 */
object BackoffPolicy {

    private val initial: Duration = 10.seconds
    private val cap: Duration = 5.minutes

    /**
     * Compute next retry delay as `initial * 2^retryCount`, capped at [cap].
     * The shift exponent is clamped to 20 so a large retry count never shifts
     * by more bits than an Int holds (in Kotlin `1 shl 32 == 1`).
     */
    fun nextDelay(retryCount: Int): Duration {
        val exp = retryCount.coerceAtMost(20)
        // Retry 0 gives 10s and 3 gives 80s. From retry 5 up the 320s result is capped to 300s.
        return (initial * (1 shl exp)).coerceAtMost(cap)
    }

    /** Throttle delay; equal to the backoff cap. */
    fun throttleDelay(): Duration = cap
}
