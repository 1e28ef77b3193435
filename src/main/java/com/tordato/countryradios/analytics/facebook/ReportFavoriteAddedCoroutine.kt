/*
 * When reporting is enabled, logs the added-to-favorites event at most once. A stored flag makes
 * every later call skip it.
 */
package com.tordato.countryradios.analytics.facebook

class ReportFavoriteAddedCoroutine(private val analytics: FacebookAnalytics) {
    suspend fun execute() {
        if (analytics.isReportingEnabled) {
            val shouldReportAddedToFavorites = !analytics.prefs.value.getBoolean("FACEBOOK_REPORTED_ADDED_TO_FAVORITES", false)
            if (shouldReportAddedToFavorites) {
                analytics.logger.value.logEvent("ADDED_TO_FAVORITES")
                val editor = analytics.prefs.value.edit()
                editor.putBoolean("FACEBOOK_REPORTED_ADDED_TO_FAVORITES", true)
                // The flag lives in the preferences, so it survives restarts and the event fires
                // only for the first favorite.
                editor.apply()
            }
        }
    }
}
