/*
 * Builds a list of RadioStation and Podcast objects, in tab order, from the first count items of
 * the REGIONAL_APP_COUNTRY_TOP tab. When that list is empty, it uses loader.delegate.u(count) with
 * nulls removed instead. Radio ids are resolved with one getMapByIds call, and podcasts are built
 * directly from their tab data. Cancellation is checked before the lookup, whenever the result
 * size is a multiple of 50, and before choosing the fallback.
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

class HomeTabLoader(
    private val loader: PlayablesCacheUseCase,
    private val count: Int,
) {

    /** Loads the regional top tab's playables, falling back to nearby radios when it has none. */
    suspend fun CoroutineScope.load(): List<Any> = coroutineScope {
        val regionalTopStations = coroutineScope {
            val regionalTab = loader.tabsRepository.findTabByType("REGIONAL_APP_COUNTRY_TOP")
            if (regionalTab == null) {
                Timber.d("Tab not found: REGIONAL_APP_COUNTRY_TOP")
                return@coroutineScope emptyList()
            }
            // count must not be negative, because take throws for negative values; a count of 0
            // gives an empty list and so leads to the fallback.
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
                        // Radios with no database entry are skipped, so the result can be shorter
                        // than items.
                        dbStations[item.radioId]?.let(result::add)
                    }

                    is PodcastData -> {
                        val p = item.podcast
                        result += Podcast(p.id(), p.title, null, p.author, p.imageUrl)
                    }
                }
                // Also true at size 0 and while skipped radios leave the size unchanged, so
                // leading items that add nothing each trigger a check.
                if (result.size % 50 == 0) ensureActive()
            }
            ensureActive()
            result
        }


        // ensureActive returns Unit, so run only puts a cancellation check before the choice;
        // ifEmpty also falls back when the tab exists but every radio was skipped.
        return@coroutineScope ensureActive().run {
            regionalTopStations
                .ifEmpty {
                    loader.delegate.u(count).filterNotNull()
                }
        }
    }
}
