package io.cloudx.adapter.googlewaterfall.prefetch

import com.google.android.gms.ads.AdView
import kotlin.time.Duration

/**
 * Lifecycle state of a single Google Waterfall fill slot.
 */
sealed class FillState {

    /** Slot is ready but not yet loading. */
    object Idle : FillState()

    /** A load is in-flight since [startedAtMs]. */
    data class Loading(val adView: AdView, val startedAtMs: Long) : FillState()

    /** Successful fill at [fillTsMs]. */
    data class Cached(val adView: AdView, val fillTsMs: Long, val extracted: AdapterResponseReader.ExtractedFill) : FillState()

    /**
     * Failure with retry scheduled at [nextAttemptAtMs].
     * [lastDelay] is the delay that was applied.
     */
    data class Backoff(val retryCount: Int, val nextAttemptAtMs: Long, val lastDelay: Duration) : FillState()

    /** Permanent failure with a [reason]. */
    data class PermanentFail(val reason: String) : FillState()
}
