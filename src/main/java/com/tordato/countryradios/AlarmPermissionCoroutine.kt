/*
 * Switches the saved alarm preference off when it is on but notifications are disabled or exact
 * alarms can't be scheduled, so the stored setting matches what the device allows; the application
 * launches it once on the IO dispatcher at startup.
 */
package com.tordato.countryradios

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import com.tordato.radios.mx.R

class AlarmPermissionCoroutine(val application: CountryRadiosApplication, val appContext: CountryRadiosApplication) {
    suspend fun run() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(application)
        val alarmKey = appContext.getString(R.string.pref_key_alarm)
        if (prefs.getBoolean(alarmKey, false)) {
             // Below API 31 only notifications count; from API 31 on, exact-alarm scheduling must
             // be allowed as well.
             val hasPermission = NotificationManagerCompat.from(application).areNotificationsEnabled() &&
                                (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || (application.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms())
             if (!hasPermission) {
                 prefs.edit().putBoolean(alarmKey, false).apply()
             }
        }
    }
}
