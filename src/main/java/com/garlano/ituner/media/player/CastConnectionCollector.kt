/*
 * Follows the cast player's connection state for a PlaybackController and passes each mapped
 * update on to a collector built from the controller. Any upstream failure is routed to
 * PlayerErrorHandler, which resets the controller's player state.
 */
package com.garlano.ituner.media.player

import androidx.datastore.core.B
import com.garlano.coreprovider.cast.CastPlayer
import com.garlano.coreprovider.cast.observeConnection
import com.garlano.ituner.media.player.cast.CastFlowMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class CastConnectionCollector(private val controller: PlaybackController) {

    suspend fun collect() {
        // Assumes the remote player is a CastPlayer, so any other kind throws ClassCastException
        // here. collect suspends until the connection flow completes.
        val player = controller.remotePlayer.kind as CastPlayer
        CastFlowMapper(player.observeConnection().flowOn(Dispatchers.Main), 0)
            .catch { error -> PlayerErrorHandler(controller)(this, error) }
            .collect(B(controller, 1))
    }
}
