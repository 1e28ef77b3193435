/*
 * Seeks the controller's player to a position; it throws if the player is null.
 */
package com.garlano.ituner.media.service2

internal suspend fun seekPlayerCoroutine(
    service: PlaybackPresenter,
    position: Long
) {
    service.playbackController.player!!.seekTo(position)
}
