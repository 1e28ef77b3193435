/*
 * Saves the current-session and total interstitial counts from AdsRatioStats in one preferences
 * edit, and leaves the other ratio keys as they are.
 */
package com.garlano.ituner.ad.stats

import android.content.SharedPreferences
import androidx.core.content.edit

class AdRatioCountersWriter(private val preferences: SharedPreferences) {

    fun write() {
        preferences.edit {
            putInt(
                "pref_ads_ratio_current_session_interstitials",
                AdsRatioStats.currentSessionInterstitialsCount
            )
            putLong(
                "pref_ads_ratio_total_interstitials",
                AdsRatioStats.totalInterstitials
            )
        }
    }
}
