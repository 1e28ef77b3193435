package com.garlano.ituner.media.service2

import com.garlano.mytuner.dataprovider.db.objects.Playable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the controller's player. When auto-playing on the local player it first seeks
 * to the default position.
 * */
internal suspend fun CoroutineScope.startPlaybackCoroutine(
    autoPlay: Boolean,
    service: PlaybackPresenter,
    playable: Playable,
    isLocalPlayable: Boolean
) {
    // The playable-change notice is launched on Main and not awaited, so the seek and play below
    // may run first.
    if (autoPlay && service.controller.isLocalPlayer) {
        launch(CoroutineDispatcherAdapter.Dispatchers.Main) {
            notifyPlayableChanged(service, playable, isLocalPlayable)
        }
        service.controller.player!!.seekToDefaultPosition()
    }
    service.controller.player!!.play()

    // Only non-autoplay starts remove the playable, on Default, after play() has been requested.
    launch(CoroutineDispatcherAdapter.Dispatchers.Default) {
        if (!autoPlay) {
            service.removePlayable(playable)
        }
    }
}
