package com.garlano.ituner.utils

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import com.tordato.radios.mx.R

/**
 * Ends the sleep timer when its alarm (action com.tordato.action.ACTION_STOP_TIMER) fires: the
 * stored start time goes back to 0, which the settings screen reads as "not running", and the
 * timer's notification (id 3) goes away.
 */
class SleepTimerFinishedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.tordato.action.ACTION_STOP_TIMER") return
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong(context.getString(R.string.pref_key_sleep_timer_started_timestamp), 0L)
            .apply()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(3)
    }
}
