package com.garlano.ituner.usecases.playables

import com.garlano.ituner.repositories.hometabs.HomeTabsRepository
import com.garlano.mytuner.dataprovider.db.objects.Radio
import kotlinx.coroutines.coroutineScope

/**
 * The recommended playables: the stations of the home tabs' radio list (a RADIO_LIST_ tab), read
 * through RadioListLoader; none when the tabs have no such list.
 */
class PlayablesRepositoryUseCase(
    @JvmField val tabsRepository: HomeTabsRepository,
    @JvmField val delegate: com.airbnb.lottie.network.c,
) {
    /** The first radio-list tab's playables (null when the tabs have no radio list). */
    suspend fun loadRadioList(count: Int): List<Any>? =
        coroutineScope { with(RadioListLoader(this@PlayablesRepositoryUseCase, count)) { load() } }

    /** The suggestions' call (GetRecommendedItemsUseCase): the radio list's stations. */
    suspend operator fun invoke(count: Int = Int.MAX_VALUE): List<Radio> = loadRadioList(count).orEmpty().filterIsInstance<Radio>()
}
