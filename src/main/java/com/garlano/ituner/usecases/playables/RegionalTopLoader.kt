/*
 * Turns up to count items of the REGIONAL_APP_COUNTRY_TOP tab into RadioStation and Podcast
 * objects, in tab order, with no fallback. A missing tab and an empty item list both give an empty
 * list. Cancellation is checked on the receiver scope.
 */
package com.garlano.ituner.usecases.playables

import com.garlano.ituner.MainApplication
import com.garlano.ituner.repositories.hometabs.RadioData
import com.garlano.ituner.repositories.hometabs.PodcastData
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import timber.log.Timber

class RegionalTopLoader(
    private val loader: PlayablesCacheUseCase,
    private val count: Int,
) {

    /** Loads the regional top tab and converts its items into mixed playable models. */
    suspend fun CoroutineScope.load(): List<Any> {
        val regionalTab = loader.tabsRepository.findTabByType("REGIONAL_APP_COUNTRY_TOP")
        if (regionalTab == null) {
            Timber.d("Tab not found: REGIONAL_APP_COUNTRY_TOP")
            return emptyList()
        }
        // A negative count makes take throw.
        val items = regionalTab.items.take(count)
        if (items.isEmpty()) return emptyList()

        val radioIds = items.filterIsInstance<RadioData>().map { it.radioId }
        ensureActive()

        val dbStations = RadioStation.getMapByIds(
            MainApplication.instance!!.database,
            radioIds
        )

        val result = mutableListOf<Any>()
        items.forEach { item ->
            when (item) {
                is RadioData -> {
                    // A radio id with no entry in the map adds nothing.
                    dbStations[item.radioId]?.let(result::add)
                }

                is PodcastData -> {
                    val p = item.podcast
                    result += Podcast(p.id(), p.title, null, p.author, p.imageUrl)
                }
            }
            // Checks at result sizes 0, 50, 100 and so on; at 0 the check repeats for each leading
            // item that adds nothing.
            if (result.size % 50 == 0) ensureActive()
        }
        // A cancellation after the last item throws CancellationException instead of returning the
        // list.
        ensureActive()
        return result
    }
}
