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
    suspend operator fun invoke(count: Int = Int.MAX_VALUE): List<Radio> =
        coroutineScope { with(RadioListLoader(this@PlayablesRepositoryUseCase, count)) { load() } }
            .orEmpty().filterIsInstance<Radio>()
}
