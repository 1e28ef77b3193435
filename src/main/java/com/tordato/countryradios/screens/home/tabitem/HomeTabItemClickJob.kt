package com.tordato.countryradios.screens.home.tabitem

import com.garlano.ituner.MainApplication
import com.garlano.ituner.repositories.UserContentRepository
import com.garlano.ituner.usecases.usercontent.FavoriteToggler
import com.garlano.mytuner.dataprovider.db.objects.Playable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The favourite click on a home tab's station or podcast: flips its favourite state off the main
 * thread, in the scope of the tab's [viewModel].
 */
class HomeTabItemClickJob(
    private val viewModel: HomeTabItemViewModel,
    private val playable: Playable
) {
    suspend fun run(): Boolean = withContext(Dispatchers.IO) {
        FavoriteToggler(UserContentRepository.getInstance(), MainApplication.instance.analyticsTracker)
            .toggleFavorite(playable)
    }
}
