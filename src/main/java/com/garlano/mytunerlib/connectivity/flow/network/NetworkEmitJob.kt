/*
 * Publishes each state to the observer's replay-1 shared flow, suspending only while subscribers
 * lag.
 */
package com.garlano.mytunerlib.connectivity.flow.network

import com.garlano.mytunerlib.network.state.transport.model.NetworkState

internal class NetworkEmitJob(private val observer: NetworkObserver) {
    suspend fun emitState(value: NetworkState) {
        observer.states.emit(value)
    }
}
