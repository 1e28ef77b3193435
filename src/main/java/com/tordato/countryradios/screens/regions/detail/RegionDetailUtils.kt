package com.tordato.countryradios.screens.regions.detail

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.tordato.radios.mx.R

object RegionDetailUtils {
    /**
     * Applies the night-mode setting: on or off as the user chose it, or the system's mode while
     * nothing is chosen. Called at start and when the setting changes.
     */
    @JvmStatic
    fun applyNightMode(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val key = context.getString(R.string.pref_key_night_mode)
        AppCompatDelegate.setDefaultNightMode(
            when {
                !prefs.contains(key) -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                prefs.getBoolean(key, false) -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_NO
            }
        )
    }
}
