package com.tordato.countryradios.screens.common

import com.garlano.ituner.media.service2.session.mapping.MappedPlayable

/** A list's playback state: whether it plays, and the playable it plays. */
data class PlaybackListState(val isPlaying: Boolean, val playable: MappedPlayable?) {
    // The short search results' names for them.
    val pendingRefresh: Boolean get() = isPlaying
    val selectedItem: MappedPlayable? get() = playable
}

// The short search results' name for it.
typealias SelectionState = PlaybackListState
