/*
 * Converts the items of the first tab whose type starts with RADIO_LIST_ into RadioStation and
 * Podcast objects. It calls ensureTabsLoaded on the repository first. Callers can tell two cases
 * apart: null when there is no such tab, and an empty list when the tab has no items.
 */
package com.garlano.ituner.usecases.playables

import com.garlano.ituner.MainApplication
import com.garlano.ituner.repositories.hometabs.HomeTabsResult
import com.garlano.ituner.repositories.hometabs.RadioData
import com.garlano.ituner.repositories.hometabs.PodcastData
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

class RadioListLoader(
    private val loader: PlayablesRepositoryUseCase,
    private val count: Int,
) {
    suspend fun CoroutineScope.load(): List<Any>? {
        // Called before cachedValue is read; a null cachedValue makes the result null, and a value
        // of any other type makes the cast throw ClassCastException.
        loader.tabsRepository.ensureTabsLoaded()
        val resultTabs = (loader.tabsRepository.cachedValue as HomeTabsResult?)
        // The first matching tab in list order wins, e.g. RADIO_LIST_A before a later
        // RADIO_LIST_B.
        val radioListTab = resultTabs?.tabs?.firstOrNull { it.type.startsWith("RADIO_LIST_") }
        ensureActive()
        return if (radioListTab == null) {
            null
        } else coroutineScope {
            val items = radioListTab.items.take(count)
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
                        // Radios without a database entry are skipped, so a tab holding only such
                        // radios gives an empty list, not null.
                        dbStations[item.radioId]?.let(result::add)
                    }

                    is PodcastData -> {
                        val p = item.podcast
                        result += Podcast(p.id(), p.title, null, p.author, p.imageUrl)
                    }
                }
                // Checks cancellation at result sizes 0, 50, 100 and so on, and again on each item
                // that adds nothing.
                if (result.size % 50 == 0) ensureActive()
            }
            ensureActive()
            result
        }
    }
}
