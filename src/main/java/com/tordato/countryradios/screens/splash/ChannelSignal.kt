/*
 * Sends a Unit signal without suspending; trySend drops it when the channel cannot accept it.
 */
package com.tordato.countryradios.screens.splash

import kotlinx.coroutines.channels.Channel

internal class ChannelSignal(private val channel: Channel<Unit>) {
    suspend fun signal() {
        channel.trySend(Unit)
    }
}
