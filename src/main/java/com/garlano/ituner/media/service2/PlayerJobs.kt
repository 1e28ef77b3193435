package com.garlano.ituner.media.service2

import android.support.v4.media.session.PlaybackStateCompat
import com.garlano.mytuner.dataprovider.db.objects.Playable
import kotlinx.coroutines.CoroutineScope

// The jobs that the playback controller's listener (com.airbnb.lottie.network.d, kind 14) launches
// in the presenter's scope on the player's events; each shows the player's state in the session.

private fun PlaybackPresenter.showPlaying(playing: Boolean) {
    // A stream handed to the player and not prepared yet is still connecting: its prepared state shows it playing.
    // A stopped session stays stopped whatever its player tells afterwards.
    if (playing && pendingPrepare != null || !service.session.isActive) return
    service.publishState(if (playing) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED)
}

/** The player buffers, or has stopped buffering. */
class BufferingChangedJob(
    val presenter: PlaybackPresenter,
    val isBuffering: Boolean,
    val isFavorite: Boolean,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isBuffering) {
            presenter.service.publishState(PlaybackStateCompat.STATE_BUFFERING)
        } else {
            presenter.showPlaying(presenter.playbackController.isPlaying2())
        }
    }
}

/** The stream has started: the play counts. */
class PlaybackStartedJob(
    val presenter: PlaybackPresenter,
    val playable: Playable?,
    continuation: Any?,
    val isPlaying: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.isPlaying.set(isPlaying)
        if (playable != null) {
            presenter.onPlaybackCounted(playable)
        }
    }
}

/** The player has prepared the stream. */
class PreparedStateJob(
    val isPlaying: Boolean,
    val presenter: PlaybackPresenter,
    val duration: Long,
    val isFavorite: Boolean,
    val position: Long,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.showPlaying(isPlaying)
        // The session tells the duration once the player knows it.
        presenter.service.publishMetadata()
    }
}

/** The stream has played to its end: the session ends. */
class CompletionJob(val presenter: PlaybackPresenter, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.endSession(true)
        presenter.unsubscribeMetadata()
        presenter.service.publishState(PlaybackStateCompat.STATE_STOPPED)
    }
}

/** The position has moved (a seek): state 4 while playing, 5 while paused. */
class PositionUpdateJob(
    val presenter: PlaybackPresenter,
    val state: Int,
    val duration: Long,
    val isFavorite: Boolean,
    val position: Long,
    val isPlaying: Boolean,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.showPlaying(state == 4)
    }
}

/** The player has started or stopped playing. */
class PlayPauseChangedJob(
    val presenter: PlaybackPresenter,
    val isPlaying: Boolean,
    val isFavorite: Boolean,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.isPlaying.set(isPlaying)
        presenter.showPlaying(isPlaying)
    }
}
