package com.garlano.ituner.utils

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import com.criteo.publisher.adview.l
import com.garlano.ituner.media.service2.connection.ConnectionCallback
import com.google.firebase.crashlytics.internal.persistence.c
import com.tordato.radios.mx.R

/**
 * Ends the sleep timer when its alarm (action com.tordato.action.ACTION_STOP_TIMER) fires: the
 * stored start time goes back to 0, which the settings screen reads as "not running", the
 * timer's notification (id 3) goes away and playback stops through the playback service's session.
 */
class SleepTimerFinishedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.tordato.action.ACTION_STOP_TIMER") return
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putLong(context.getString(R.string.pref_key_sleep_timer_started_timestamp), 0L)
            .apply()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(3)
        val pending = goAsync()
        val connection = c(context.applicationContext, 1)
        connection.f_3 = object : ConnectionCallback {
            override fun onConnected2(controller: l) {
                controller.q().stop()
                connection.k()
            }

            override fun onDisconnected() = pending.finish()
        }
        connection.h()
    }
}
