/*
 * Saves only the total successful plays count from AdsRatioStats and leaves the other ratio keys
 * unchanged.
 */
package com.garlano.ituner.ad.stats

import android.content.SharedPreferences
import androidx.core.content.edit

class AdRatioPlaysWriter(private val preferences: SharedPreferences) {

    fun write() {
        preferences.edit {
            putLong(
                "pref_ads_ratio_total_successful_plays",
                AdsRatioStats.totalSuccessfulPlays
            )
        }
    }
}
