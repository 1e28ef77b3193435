package com.garlano.player.playlist.parser

import com.garlano.ituner.repositories.hometabs.HomeTabInfo
import com.garlano.ituner.repositories.hometabs.PodcastData
import com.garlano.ituner.repositories.hometabs.RadioData
import com.garlano.mytuner.dataprovider.api.HomeTabResponse

object ChannelUtils {
    /**
     * A tab as the server sends it, as the home screen shows it: its stations' ids, then its
     * podcasts.
     */
    @JvmStatic
    fun mapToHomeTabInfo(response: HomeTabResponse): HomeTabInfo = HomeTabInfo(
        response.name,
        response.type,
        response.radios.orEmpty().map { RadioData(it) } + response.podcasts.orEmpty().map { PodcastData(it) }
    )
}
