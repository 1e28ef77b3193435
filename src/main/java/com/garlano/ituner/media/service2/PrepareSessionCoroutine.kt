/*
 * Resets loading, metadata, session and job, then resets the player on the UI dispatcher and shows
 * state 6 on Main.
 */
package com.garlano.ituner.media.service2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Resets the session state and the player, then shows the buffering state (6) in the view.
 * */
internal suspend fun CoroutineScope.prepareSessionCoroutine(
    service: PlaybackPresenter
) {
    service.setLoading(true)
    service.clearMetadata()
    service.session = null
    service.job = null
    // Both launches are children of the receiver scope and are not awaited, so the reset and the
    // view update may run after this returns, in either order.
    launch(CoroutineDispatcherAdapter.Dispatchers.UI) {
        service.controller.player!!.reset()
    }
    val isLocalPlayable = service.isLocalPlayableCompat(service.currentPlayable)
    launch(CoroutineDispatcherAdapter.Dispatchers.Main) {
        service.mediaService.updateView2(
            6,
            0,
            service.flags.k(),
            service.flags.j(),
            service.currentPlayable,
            isLocalPlayable,
            0,
            null,
            1,
            false
        )
    }
}
