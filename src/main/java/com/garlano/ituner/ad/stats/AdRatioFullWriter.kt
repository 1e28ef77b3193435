/*
 * Saves every AdsRatioStats counter to the given preferences in one edit, so the totals, the
 * session data and the write index are stored together.
 */
package com.garlano.ituner.ad.stats

import android.content.SharedPreferences
import androidx.core.content.edit

class AdRatioFullWriter(private val preferences: SharedPreferences) {

    fun write() {
        preferences.edit {
            putLong(
                "pref_ads_ratio_total_successful_plays",
                AdsRatioStats.totalSuccessfulPlays
            )
            putLong(
                "pref_ads_ratio_total_interstitials",
                AdsRatioStats.totalInterstitials
            )
            putLong(
                "pref_ads_ratio_total_sessions",
                AdsRatioStats.numberOfSessions
            )
            putInt(
                "pref_ads_ratio_current_session_interstitials",
                AdsRatioStats.currentSessionInterstitialsCount
            )
            // The list is stored as one comma-joined string, e.g. counts 2, 0 and 5 become
            // "2,0,5".
            putString(
                "pref_ads_ratio_last_five_sessions",
                AdsRatioStats.lastFiveSessionInterstitialCounts.joinToString(separator = ",")
            )
            // This index is written in the same edit as the five-session list, so the two stay in
            // step.
            putInt(
                "pref_ads_ratio_next_write_index",
                AdsRatioStats.currentSessionWriteIndex
            )
        }
    }
}
