/*
 * Producer block for a callbackFlow of NetworkState: builds a callback from the factory pair and
 * the channel, registers it with ConnectivityManager on a Handler, then passes the channel and an
 * unregister action to ChannelUtils.awaitClose.
 */
package com.garlano.mytunerlib.connectivity.flow.network

import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Handler
import com.garlano.mytunerlib.background.UnregisterCallbackAction
import com.garlano.mytunerlib.network.state.transport.model.NetworkState
import com.garlano.player.playlist.parser.ChannelUtils
import com.criteo.publisher.csm.s
import kotlinx.coroutines.channels.ProducerScope

internal class NetworkCallbackProducer(
    private val factories: Pair<Any, Any>,
    private val observer: NetworkObserver,
    private val request: NetworkRequest
) {
    suspend fun produce(channel: ProducerScope<NetworkState>) {
        val callback = s(factories, channel)

        try {
            val systemServices = observer.systemServices
            // handlerLazy is initialized on first access and reused by later producers.
            val handler = Handler(observer.handlerLazy.value)
            // If b_4 is null, registration is skipped without error; a value of another type
            // throws here and closes the channel.
            val cm = systemServices.b_4 as ConnectivityManager?
            cm?.registerNetworkCallback(request, callback.n0(), handler)
        } catch (e: Throwable) {
            // The await step below still runs after a failure.
            channel.close(e)
        }
        ChannelUtils.awaitClose(channel, UnregisterCallbackAction(9, observer, callback))
    }
}
