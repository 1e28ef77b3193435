package com.tordato.countryradios.screens.home.tabitem

import com.garlano.mytuner.dataprovider.db.objects.Playable

/**
 * Told by a station list when one of its items is clicked, and when its play button is.
 */
interface PlayableClickListener {
    fun onItemClick(playable: Playable)

    fun onPlayItemSelected(playable: Playable)
}
