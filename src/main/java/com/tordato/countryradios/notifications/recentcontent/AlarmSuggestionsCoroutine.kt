package com.tordato.countryradios.notifications.recentcontent

import android.content.BroadcastReceiver

import com.garlano.ituner.MainApplication
import com.garlano.ituner.repositories.FavoritesRepository2
import com.garlano.ituner.usecases.location.LocationUseCase
import com.garlano.ituner.usecases.playables.PlayablesCacheUseCase
import com.garlano.ituner.usecases.playables.PlayablesRepositoryUseCase
import com.garlano.ituner.usecases.playables.suggestions.GetNotificationSuggestionsUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * Ends the broadcast. finish() and the scope cancel run in finally whether the fetch succeeds,
 * throws, or returns a negative schedule delay.
 */
internal class AlarmSuggestionsCoroutine(
        private val alarmReceiver: RecentContentAlarmReceiver,
        private val pendingResult: BroadcastReceiver.PendingResult,
        private val scope: CoroutineScope
) {

    suspend fun run() {
        try {
            val attemptNumber = RecentContentAlarmReceiver.ATTEMPT_START

            val dbInstance = MainApplication.instance.homeTabsRepository

            val baseMediaIdBuilder = com.airbnb.lottie.network.c(LocationUseCase.instance, 13)

            // Both use cases share the same repository and builder instances.
            val suggestionsUseCase = GetNotificationSuggestionsUseCase(
                    FavoritesRepository2(),
                    PlayablesCacheUseCase(dbInstance, baseMediaIdBuilder),
                    PlayablesRepositoryUseCase(dbInstance, baseMediaIdBuilder))

            val suggestions = suggestionsUseCase()

            // A negative schedule delay skips the refresh, and the broadcast is still finished below.
            if (suggestions.scheduleDelay >= 0) {
                // The fetch ran on IO. The refresh switches to the main dispatcher.
                withContext(Dispatchers.Main) {
                    SuggestionsRefreshContinuation(alarmReceiver, suggestions).run()
                }
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            // release the broadcast and stop the scope
            pendingResult.finish()
            // The cancel comes after finish(), so the broadcast is released first.
            scope.cancel("Reached finally block in AlarmReceiver")
        }
    }
}
