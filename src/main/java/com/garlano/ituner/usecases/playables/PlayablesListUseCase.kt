package com.garlano.ituner.usecases.playables

import com.garlano.ituner.repositories.hometabs.HomeTabsRepository

/** The home tabs' playable lists with the radios near the user (delegate, the location kind of com.airbnb.lottie.network.c). */
class PlayablesListUseCase(
    @JvmField val tabsRepository: HomeTabsRepository,
    @JvmField val delegate: com.airbnb.lottie.network.c,
)
