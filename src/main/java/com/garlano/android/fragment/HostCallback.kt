package com.garlano.android.fragment

import android.support.v4.media.session.PlaybackStateCompat
import com.garlano.ituner.media.service2.PlaybackPresenter

/**
 * Told by the playback controller when it has switched between the local and the remote player
 * (kind 16: [target] is the presenter): the session shows whether the new player goes on playing
 * what the presenter plays.
 */
class HostCallback(@JvmField val target: Any, @JvmField val kind: Int) {

    fun applyPlaybackFlags(remote: Boolean, resumed: Boolean) {
        val presenter = target as PlaybackPresenter
        timber.log.Timber.d("Player switched: remote=%b resumed=%b", remote, resumed)
        // Before anything has been played there is nothing to show.
        presenter.currentPlayable ?: return
        presenter.isPlaying.set(resumed)
        presenter.service.publishState(if (resumed) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED)
    }
}
