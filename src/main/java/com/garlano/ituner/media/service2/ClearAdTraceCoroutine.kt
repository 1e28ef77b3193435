/*
 * Stops and clears the app's startup trace, but only when the ad manager reports status 3, ads
 * should show and are not suppressed, and interstitials are ready now.
 */
package com.garlano.ituner.media.service2

import com.garlano.ituner.MainApplication
import com.garlano.ituner.ad.AdManager

/**
 * Stops the application's startup trace once the ad manager's interstitial check passes.
 * */
internal suspend fun clearAdTraceCoroutine() {
    val app = MainApplication.instance
    // Locking on the app keeps the read, clear and stop of startupTrace together, so concurrent
    // callers cannot both stop the same trace.
    synchronized(app) {
        var isReady = false
        if (AdManager.status == 3 && AdManager.shouldShowAds() && !AdManager.isSuppressed) {
            val interstitials = AdManager.interstitialManager
            if (interstitials != null) {
                isReady = synchronized(interstitials) {
                    interstitials.isReadyToShow(System.currentTimeMillis())
                }
            }
        }

        if (isReady) {
            val trace = app.startupTrace
            if (trace != null) {
                app.startupTrace = null
                trace.stop()
            }
        }
    }
}
