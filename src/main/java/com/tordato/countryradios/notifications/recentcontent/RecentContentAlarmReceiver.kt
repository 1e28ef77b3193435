package com.tordato.countryradios.notifications.recentcontent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.D0
import kotlinx.coroutines.Dispatchers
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
        val scope = CoroutineScope(D0())
        scope.launch(Dispatchers.IO) {
            val coroutine = AlarmSuggestionsCoroutine(this@RecentContentAlarmReceiver, result, scope)
            coroutine.run()
        }
    }

    companion object {
        const val ATTEMPT_START = 0
    }
}
