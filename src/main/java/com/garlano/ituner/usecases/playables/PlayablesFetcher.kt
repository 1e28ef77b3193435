/*
 * Builds the same radio and podcast list from the REGIONAL_APP_COUNTRY_TOP tab as HomeTabLoader,
 * but its fallback is getNearbyRadios(count) passed through kotlin.collections.n.x0. fetch is not
 * wrapped in coroutineScope, so the final ensureActive checks the caller's receiver scope, while
 * the checks inside the block check the nested scope.
 */
package com.garlano.ituner.usecases.playables

import com.garlano.ituner.MainApplication
import com.garlano.ituner.repositories.hometabs.RadioData
import com.garlano.ituner.repositories.hometabs.PodcastData
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import timber.log.Timber

class PlayablesFetcher(
    private val loader: PlayablesCacheUseCase,
    private val count: Int,
) {
    suspend fun CoroutineScope.fetch(): List<Any> {

        // return@coroutineScope leaves only this block, with an empty list, so a missing tab or an
        // empty item list still reaches the fallback.
        val regionalTopStations = coroutineScope {
            val regionalTab = loader.tabsRepository.findTabByType("REGIONAL_APP_COUNTRY_TOP")
            if (regionalTab == null) {
                Timber.d("Tab not found: REGIONAL_APP_COUNTRY_TOP")
                return@coroutineScope emptyList()
            }
            val items = regionalTab.items.take(count)
            if (items.isEmpty()) return@coroutineScope emptyList()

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
                        // Radios not found in the map are dropped; if every item is dropped, the
                        // fallback below runs.
                        dbStations[item.radioId]?.let(result::add)
                    }

                    is PodcastData -> {
                        val p = item.podcast
                        result += Podcast(p.id(), p.title, null, p.author, p.imageUrl)
                    }
                }
                // A size of 0 also triggers the check, e.g. once for each leading radio that has
                // no database entry.
                if (result.size % 50 == 0) ensureActive()
            }
            ensureActive()
            result
        }


        // ensureActive returns Unit, so run only puts a cancellation check before the fallback.
        return ensureActive().run {
            regionalTopStations
                .ifEmpty {
                    kotlin.collections.n.x0(loader.delegate.getNearbyRadios(count))
                }
        }
    }
}
