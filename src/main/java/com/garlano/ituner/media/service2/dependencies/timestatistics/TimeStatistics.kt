package com.garlano.ituner.media.service2.dependencies.timestatistics

import com.garlano.ituner.analytics2.AnalyticsLogger

/**
 * The listening time of the session: when the counted play began ([playStartSeconds], whole
 * seconds, 0 when nothing is timed), the application's preference holder ([networkHandler]) where
 * the totals are kept, and the analytics that get the 5 and 10 hour events.
 */
class TimeStatistics(
    @JvmField val networkHandler: com.airbnb.lottie.network.d,
    @JvmField val analytics: AnalyticsLogger,
) {
    @JvmField
    var playStartSeconds = 0L
}
