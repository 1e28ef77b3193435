/*
 * When reporting is enabled and the passed amount is at least 100000, logs the LTV event once. It
 * then sets a stored flag so later calls never log it again.
 */
package com.tordato.countryradios.analytics.facebook

class ReportLtvCoroutine(private val analytics: FacebookAnalytics, private val ltvCents: Long) {
    suspend fun execute() {
        if (analytics.isReportingEnabled) {
            val shouldReportLtv = !analytics.prefs.value.getBoolean("FACEBOOK_REPORTED_LTV_10_CENTS", false) && ltvCents >= 100000L
            if (shouldReportLtv) {
                analytics.logger.value.logEvent("LTV_REACHED_10_CENTS_USD")
                val editor = analytics.prefs.value.edit()
                editor.putBoolean("FACEBOOK_REPORTED_LTV_10_CENTS", true)
                editor.apply()
            }
        }
    }
}
