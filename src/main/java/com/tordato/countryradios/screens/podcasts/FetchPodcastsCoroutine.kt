/*
 * Sets the view model's state to loading, runs the podcast lookup on the IO dispatcher, then
 * publishes its result, or UNKNOWN for any other throwable.
 */
package com.tordato.countryradios.screens.podcasts

import com.garlano.player.playlist.parser.ParserHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchPodcasts(viewModel: PodcastsViewModel) {
    viewModel.state.value = PodcastsLoadingState

    val countryCode = ParserHelper.countryCode(false)
    try {
        val result = withContext(Dispatchers.IO) { loadPodcasts(viewModel, countryCode) }
        viewModel.state.value = result
    } catch (e: CancellationException) {
        // Rethrown so cancellation stops the coroutine instead of being recorded and shown as
        // UNKNOWN.
        throw e
    } catch (thr: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(thr)
        viewModel.state.value = PodcastLoadError(countryCode, PodcastsViewModel.Errors.UNKNOWN)
    }
}
