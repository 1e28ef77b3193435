/*
 * Counts calls in a stored counter while reporting is enabled. The call that brings the counter to
 * 4 logs the zapping event and sets a flag that stops all further counting.
 */
package com.tordato.countryradios.analytics.facebook

class ReportZappingCoroutine(private val analytics: FacebookAnalytics) {
    suspend fun execute() {
        if (analytics.isReportingEnabled) {
            val hasReportedZapping = analytics.prefs.value.getBoolean("FACEBOOK_REPORTED_FOUR_ZAPPINGS", false)
            if (!hasReportedZapping) {
                // Example: a stored 3 becomes 4, which meets the threshold, while a stored 0
                // becomes 1 and is only saved.
                val zappingCounter = analytics.prefs.value.getInt("FACEBOOK_ZAPPING_COUNTER", 0) + 1
                if (zappingCounter >= 4) {
                    analytics.logger.value.logEvent("USER_ZAPPED_4_RADIOS")
                    val editor = analytics.prefs.value.edit()
                    editor.putInt("FACEBOOK_ZAPPING_COUNTER", zappingCounter)
                    editor.putBoolean("FACEBOOK_REPORTED_FOUR_ZAPPINGS", true)
                    editor.apply()
                } else {
                    val editor = analytics.prefs.value.edit()
                    editor.putInt("FACEBOOK_ZAPPING_COUNTER", zappingCounter)
                    editor.apply()
                }
            }
        }
    }
}
