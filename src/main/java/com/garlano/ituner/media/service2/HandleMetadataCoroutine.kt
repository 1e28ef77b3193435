/*
 * Handles new track metadata by storing and applying it and packing it into a SessionInfo for the
 * view. Controller state is then read in a coroutine on the UI dispatcher, which in turn launches
 * a coroutine on Main to update the view. Nothing waits for either coroutine, so the view update
 * can land after this function returns.
 */
package com.garlano.ituner.media.service2

import com.garlano.ituner.media.service2.dependencies.metadata.TrackMetadata
import com.garlano.ituner.media.service2.session.SessionInfo
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.PlayableWrapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Stores the incoming metadata, marks the current wrapper as having metadata and, after
 * reading the controller state, pushes the new state to the view.
 * */
internal suspend fun PlaybackPresenter.handleMetadataCoroutine(
    metadata: TrackMetadata
) {
    // While the flag is false, incoming metadata is dropped entirely and lastMetadata keeps its
    // old value.
    if (!metadataReady.get()) return
    lastMetadata = metadata
    // The wrapper is marked only when both title and artist are non-empty; the playable is read
    // just for logging.
    if (metadata.title.isNotEmpty() && metadata.artist.isNotEmpty()) {
        val playable = metadataHolder.b_4 as Playable?
        val wrapper = metadataHolder.d_3 as PlayableWrapper?
        Timber.d("wrapper has metadata - playable=$playable  wrapper=$wrapper")
        wrapper?.hasMetadata = true
    }
    applyMetadata(metadata, false)
    val sessionInfo = SessionInfo(
        title = metadata.title,
        artist = metadata.artist,
        album = metadata.album,
        station = metadata.station,
    )

    FirebaseCrashlytics.getInstance().log(
        "sendMetadataToView()   "
                + "playable=${currentPlayable?.mediaID}  accept=${metadataReady.get()}  "
                + "metadata=(source=${metadata.source}, artist=${metadata.title}, song=${metadata.artist})")

    val isLocalPlayable = isLocalPlayableCompat(currentPlayable)
    launch(CoroutineDispatcherAdapter.Dispatchers.UI) {
        // Position, duration, playing, buffering and player kind are all read on the UI
        // dispatcher; the state sent to the view is 3 when buffering, else 4.
        val position = controller.position
        val duration = controller.duration2
        val isPlaying = controller.isPlaying2
        val isBuffering = controller.player!!.isBuffering
        val isLocalPlayer = controller.isLocalPlayer

        launch(CoroutineDispatcherAdapter.Dispatchers.Main) {
            val accept = metadataReady.get()
            FirebaseCrashlytics.getInstance().log(
                "will call updateView()   "
                        + "(metadata=" + accept + ")  isPlaying="
                        + isPlaying
                        + "  isLocalPlayer=" + isLocalPlayer
            )

            // metadataReady is checked again on Main, so if it was cleared during the dispatch
            // hops, the view is not updated.
            if (accept) {
                mediaService.updateView2(
                    if (isBuffering) 3 else 4,
                    position,
                    flags.k(),
                    flags.j(),
                    currentPlayable,
                    isLocalPlayable,
                    duration,
                    sessionInfo,
                    1,
                    isLive
                )
            }
        }
    }
}
