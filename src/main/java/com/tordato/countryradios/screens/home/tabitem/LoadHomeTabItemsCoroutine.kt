/*
 * Builds one tab's display list. It finds the tab by name, caps it at 1000 entries, fetches all
 * referenced radios in one query, and maps each entry to a Radio or Podcast in its original order,
 * checking for cancellation as it goes.
 */
package com.tordato.countryradios.screens.home.tabitem

import com.garlano.ituner.MainApplication
import com.garlano.ituner.repositories.hometabs.PodcastData
import com.garlano.ituner.repositories.hometabs.RadioData
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.garlano.mytuner.dataprovider.db.objects.Radio
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import timber.log.Timber

suspend fun HomeTabItemViewModel.load(): List<Any> = coroutineScope {
    val hometab = homeTabsRepository.findTabByType(tabName)
    // A missing tab is logged and returns an empty list rather than throwing, so the caller
    // reports success.
    if (hometab == null) {
        Timber.d("Tab not found: $tabName")
        return@coroutineScope emptyList<Any>()
    }

    // Limit to the first 1000 items
    val items = hometab.items.take(1000)
    if (items.isEmpty()) return@coroutineScope emptyList<Any>()

    val radioIds = items
        .filterIsInstance<RadioData>()
        .map { it.radioId }

    ensureActive()

    // One batched lookup covers all radio ids. An id with no result gives null below, and that
    // entry is dropped.
    val radios = Radio.getByIds(MainApplication.instance.database, radioIds)

    val mappedItems: MutableList<Any> = mutableListOf()
    for (item in items) {
        val playableItem = when (item) {
            is RadioData -> radios[item.radioId]
            is PodcastData -> {
                val podcast = item.podcast
                Podcast(podcast.id(), podcast.title, null, podcast.author, podcast.imageUrl)
            }
            else -> null
        }
        if (playableItem != null) {
            mappedItems.add(playableItem)
        }

        // Check that the coroutine is still active to support cancellation.
        if (mappedItems.size % 50 == 0) coroutineContext.ensureActive()
    }

    coroutineContext.ensureActive()

    mappedItems
}
