/*
 * Tells the media service to show state 2, with zero position and duration, no session info and
 * the current playable.
 */
package com.garlano.ituner.media.service2

/**
 * Shows the paused state (2) in the view.
 * */
internal suspend fun pauseNotifyCoroutine(
    service: PlaybackPresenter,
    isLocalPlayer: Boolean
) {
    service.mediaService.updateView2(
        2,
        0,
        service.flags.k(),
        service.flags.j(),
        service.currentPlayable,
        isLocalPlayer,
        0,
        null,
        3,
        false
    )
}
