package com.tordato.countryradios.notifications.recentcontent

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garlano.ituner.usecases.playables.suggestions.GetNotificationSuggestionsUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Loads recent content suggestions when the suggestions alarm fires.
 */
class RecentContentAlarmReceiver : BroadcastReceiver() {

    /**
     * Only the suggestions action with a non-null context and intent proceeds.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null || intent.action != "com.tordato.recentcontent.ACTION_SHOW_SUGGESTIONS") {
            return
        }

        // keep the broadcast alive until the background work calls finish()
        val result = goAsync()
        // The scope is handed to the coroutine so it can cancel itself when done. The work runs on
        // Dispatchers.IO.
        val scope = CoroutineScope(SupervisorJob())
        scope.launch(Dispatchers.IO) {
            val coroutine = AlarmSuggestionsCoroutine(this@RecentContentAlarmReceiver, result, scope)
            coroutine.run()
        }
    }

    companion object {
        const val ATTEMPT_START = 0

        /**
         * Sets the suggestions alarm the configured delay (NOTIF_WIDGET_ITEMS) from now, in place
         * of an earlier one; a negative delay sets none. The app calls it when the user leaves it.
         */
        @JvmStatic
        fun schedule(context: Context) {
            val delaySeconds = GetNotificationSuggestionsUseCase.getSuggestionsParameters().scheduleDelaySeconds
            if (delaySeconds < 0) return
            val intent = Intent(context, RecentContentAlarmReceiver::class.java)
                .setAction("com.tordato.recentcontent.ACTION_SHOW_SUGGESTIONS")
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC,
                System.currentTimeMillis() + delaySeconds * 1000L,
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
    }
}
