package com.tordato.countryradios.notifications.recentcontent

import com.garlano.ituner.MainApplication
import com.garlano.ituner.usecases.playables.suggestions.SuggestionsResult
import com.facebook.appevents.codeless.i
import com.google.firebase.crashlytics.c

/**
 * Called from AlarmSuggestionsCoroutine inside withContext(Dispatchers.Main).
 */
internal class SuggestionsRefreshContinuation(
        private val alarmReceiver: RecentContentAlarmReceiver,
        private val suggestions: SuggestionsResult
) {

    suspend fun run() {
        try {
            i.E(MainApplication.instance,
                    suggestions.first,
                    suggestions.second,
                    suggestions.third,
                    suggestions.fourth)
        } catch (e: Throwable) {
            // Any Throwable stops here, so it never reaches the caller's catch block.
            c.a().c(e)
        }
    }

}
