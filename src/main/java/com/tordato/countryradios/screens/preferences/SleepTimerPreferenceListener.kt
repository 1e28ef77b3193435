package com.tordato.countryradios.screens.preferences

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import com.garlano.ituner.utils.SleepTimerFinishedReceiver
import com.tordato.countryradios.preference.sleeptimer.SleepTimerPreference
import com.tordato.radios.mx.R

/**
 * Starts or stops the sleep timer when its switch in the settings is turned (kind 0): the start
 * time is stored (0 when stopped) and an alarm wakes SleepTimerFinishedReceiver once the duration
 * is over, with the action and request code that the application's start cancels it by.
 */
class SleepTimerPreferenceListener(
    val kind: Int,
    val fragment: PreferencesFragment,
    val preference: SleepTimerPreference,
) : SleepTimerPreference.Listener {

    override fun onSleepTimerSwitched(enabled: Boolean) {
        val context = fragment.context ?: return
        val intent = Intent(context, SleepTimerFinishedReceiver::class.java)
            .setAction("com.tordato.action.ACTION_STOP_TIMER")
        val pendingIntent = PendingIntent.getBroadcast(
            context, 29509, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val startedAt = if (enabled) System.currentTimeMillis() else 0L
        if (enabled) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, startedAt + preference.duration * 60_000L, pendingIntent)
        } else {
            alarmManager.cancel(pendingIntent)
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong(context.getString(R.string.pref_key_sleep_timer_started_timestamp), startedAt)
            .apply()
    }
}
