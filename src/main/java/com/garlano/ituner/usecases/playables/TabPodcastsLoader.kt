/*
 * Converts the first count items of the given HomeTabInfo into RadioStation and Podcast objects,
 * keeping tab order. Radio ids are resolved with one RadioStation.getMapByIds call, and podcast
 * entries are built directly from their tab data.
 */
package com.garlano.ituner.usecases.playables

import com.garlano.ituner.MainApplication
import com.garlano.ituner.repositories.hometabs.HomeTabInfo
import com.garlano.ituner.repositories.hometabs.RadioData
import com.garlano.ituner.repositories.hometabs.PodcastData
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class TabPodcastsLoader(
    private val tab: HomeTabInfo,
    private val count: Int,
    private val source: PlayablesRepositoryUseCase,
) {

    /** Converts tab items into normalized playable objects (radios and podcasts). */
    suspend fun CoroutineScope.load(): List<Any> {
        // An empty tab, or a count of 0, returns before any database access.
        val items = tab.items.take(count)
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
                    // Radios without a database entry are left out, so the result can hold fewer
                    // than count entries.
                    dbStations[item.radioId]?.let(result::add)
                }

                is PodcastData -> {
                    val p = item.podcast
                    // The Podcast gets null as its third argument; only id, title, author and
                    // imageUrl come from the tab item.
                    result += Podcast(p.id(), p.title, null, p.author, p.imageUrl)
                }
            }
            // Checks cancellation at result sizes 0, 50, 100 and so on.
            if (result.size % 50 == 0) ensureActive()
        }
        ensureActive()
        return result
    }
}
