package com.garlano.ituner.ad.stats

/**
 * The ads ratio statistics of this install: plays, interstitials and sessions, and the
 * interstitials of the last five sessions. Loaded from the preferences at start and written back by
 * the AdRatio*Writer classes.
 */
object AdsRatioStats {
    @JvmField
    var totalSuccessfulPlays = 0L

    @JvmField
    var totalInterstitials = 0L

    @JvmField
    var numberOfSessions = 0L

    @JvmField
    var currentSessionInterstitialsCount = 0

    @JvmField
    val defaultLastFiveSessionCounts = IntArray(5)

    @JvmField
    var lastFiveSessionInterstitialCounts = defaultLastFiveSessionCounts

    /** Where the next finished session's count goes in lastFiveSessionInterstitialCounts; -1 before the first. */
    @JvmField
    var currentSessionWriteIndex = -1
}
