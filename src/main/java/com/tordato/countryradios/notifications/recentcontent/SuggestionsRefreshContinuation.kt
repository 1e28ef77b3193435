/*
 * Passes the application instance and the four playables of a NotificationSuggestionsData, in
 * order, to i.E. Any Throwable raised there is reported to Crashlytics instead of being rethrown,
 * so the caller's flow goes on.
 */
package com.tordato.countryradios.notifications.recentcontent

import com.garlano.ituner.MainApplication
import com.garlano.ituner.usecases.playables.suggestions.NotificationSuggestionsData
import com.facebook.appevents.codeless.i
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class SuggestionsRefreshContinuation(
        private val alarmReceiver: RecentContentAlarmReceiver,
        private val suggestions: NotificationSuggestionsData
) {

    suspend fun run() {
        try {
            i.E(MainApplication.instance,
                    suggestions.playable1,
                    suggestions.playable2,
                    suggestions.playable3,
                    suggestions.playable4)
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

}
