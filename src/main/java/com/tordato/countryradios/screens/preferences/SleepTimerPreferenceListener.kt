package com.tordato.countryradios.screens.preferences

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import androidx.core.app.NotificationCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.criteo.publisher.adview.l
import com.garlano.ituner.MainApplication
import com.garlano.ituner.utils.SleepTimerFinishedReceiver
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.tordato.countryradios.preference.sleeptimer.SleepTimerPreference
import com.tordato.radios.mx.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Starts or stops the sleep timer when its switch in the settings is turned (kind 0): the start
 * time is stored (0 when stopped) and an alarm wakes SleepTimerFinishedReceiver once the duration
 * is over, with the action and request code that the application's start cancels it by. While it
 * runs, notification 3 tells when playback stops; a started timer plays its radio (the settings'
 * choice, or for "0" the radio played before) through the settings screen's media connection.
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
        val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val startedAt = if (enabled) System.currentTimeMillis() else 0L
        val endsAt = startedAt + preference.duration * 60_000L
        if (enabled) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, endsAt, pendingIntent)
        } else {
            alarmManager.cancel(pendingIntent)
            notifications.cancel(3)
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong(context.getString(R.string.pref_key_sleep_timer_started_timestamp), startedAt)
            .apply()
        if (!enabled) return
        notifications.notify(
            3, NotificationCompat.Builder(context, "DEFAULT_NOTIFICATION_CHANNEL")
                .setSmallIcon(R.drawable.ic_notification_default)
                .setContentTitle(context.getString(R.string.pref_title_sleep_timer))
                .setContentText(context.getString(R.string.sleep_timer_notification_text, DateFormat.getTimeFormat(context).format(Date(endsAt))))
                .setOngoing(true)
                .build()
        )
        val controller = fragment.crashReporter?.c as l? ?: return
        val chosen = com.facebook.appevents.iap.s.r(context, R.string.pref_key_sleep_timer_radio, "0")
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            if (chosen == "0") {
                fragment.playPreviousRadio(controller)
            } else {
                RadioStation.findById(MainApplication.instance.database, chosen.toLong())?.let { controller.q().playFromMediaId(it.mediaID, null) }
            }
        }
    }
}
