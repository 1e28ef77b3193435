package com.garlano.ituner.usecases.playables

import com.garlano.ituner.repositories.hometabs.HomeTabsRepository
import kotlinx.coroutines.coroutineScope

/**
 * The playables kept on this device: the regional top home tab, with the radios near the user
 * (delegate, the location kind of com.airbnb.lottie.network.c) when the tab has none.
 */
class PlayablesCacheUseCase(
    @JvmField val tabsRepository: HomeTabsRepository,
    @JvmField val delegate: com.airbnb.lottie.network.c,
) {
    suspend fun loadPlayables(count: Int = 6): List<Any> =
        coroutineScope { with(HomeTabLoader(this@PlayablesCacheUseCase, count)) { load() } }

    /** The suggestions' call (GetRemoteTopStationsUseCase): loadPlayables. */
    suspend operator fun invoke(count: Int): List<Any> = loadPlayables(count)
}
