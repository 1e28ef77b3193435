/*
 * Maps the repository's podcast lookup for one country code to a result: the list on success,
 * REQUEST_FAILED for null, DATABASE_CRASH for an SQLiteException; other exceptions propagate.
 */
package com.tordato.countryradios.screens.podcasts

import android.database.sqlite.SQLiteException

fun loadPodcasts(viewModel: PodcastsViewModel, countryCode: String): PodcastsLoadResult {
    return try {
        val podcasts = viewModel.repository.getPodcasts(countryCode)
        if (podcasts == null)
            PodcastLoadError(countryCode, PodcastsViewModel.Errors.REQUEST_FAILED)
        else
            PodcastLoadSuccess(countryCode, podcasts)
    }
    catch (e: SQLiteException) {
        PodcastLoadError(countryCode, PodcastsViewModel.Errors.DATABASE_CRASH)
    }
}
