/*
 * Builds per-request network-state flows and holds the shared state stream: observeNetwork wraps a
 * NetworkCallbackProducer in callbackFlow, whose producers use handlerLazy and systemServices, and
 * NetworkEmitJob publishes into states.
 */
package com.garlano.mytunerlib.connectivity.flow.network

import android.net.NetworkRequest
import androidx.webkit.internal.s
import com.garlano.mytunerlib.lazy.LazyDefaults
import com.garlano.mytunerlib.network.state.transport.model.NetworkState
import com.garlano.mytunerlib.network.NetworkProbe
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow

class NetworkObserver(
        val enabledCheck: () -> Boolean,
        val systemServices: s,
        val settings: NetworkProbe,
) {

    val handlerLazy = lazy(LazyDefaults.LOOPER)
    val registered = AtomicBoolean(false)
    /**
     * replay = 1 hands the latest state to each new subscriber.
     */
    val states = MutableSharedFlow<NetworkState>(replay = 1)
    val config = LazyDefaults.MEMORY_CACHE_USAGE

    fun observeNetwork(
            request: NetworkRequest,
            factories: Pair<Any, Any>,
    ): Flow<NetworkState> {
        // Checked once per call, when the flow is built, not at collection.
        return if (enabledCheck()) {
            callbackFlow<NetworkState>(NetworkCallbackProducer(factories, this, request)::produce)
        } else {
            emptyFlow()
        }
    }
}
