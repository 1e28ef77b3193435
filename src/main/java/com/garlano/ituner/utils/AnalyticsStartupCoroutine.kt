package com.garlano.ituner.utils

import android.app.Application
import androidx.preference.PreferenceManager
import com.garlano.ituner.analytics2.AnalyticsLogger
import com.tordato.radios.mx.R

/** At start, reports the alarm's time and whether it is on as a user property. */
class AnalyticsStartupCoroutine(private val application: Application, private val tracker: AnalyticsLogger) {
    fun run() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(application)
        AlarmTimeEventTracker(
            prefs.getString(application.getString(R.string.pref_key_alarm_time), "08:00")!!,
            tracker,
            prefs.getBoolean(application.getString(R.string.pref_key_alarm), false),
        ).invoke()
    }
}
