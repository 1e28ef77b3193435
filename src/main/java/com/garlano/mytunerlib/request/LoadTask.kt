/*
 * Starts the owner's network monitor at most once, then suspends until the monitoring block and
 * its children finish.
 */
package com.garlano.mytunerlib.request

import com.garlano.mytunerlib.connectivity.flow.network.MonitoringBlock
import com.garlano.mytunerlib.connectivity.flow.network.NetworkMonitorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class LoadTask(
    private val owner: RemoteService,
) {

    /**
     * getAndSet returns the old flag atomically, so only the first caller sees false and later
     * callers return immediately.
     */
    suspend fun invoke() {
        val monitor = owner.networkMonitor as NetworkMonitorJob
        // The monitor is started only once
        if (!monitor.started.getAndSet(true)) {
            @Suppress("UNCHECKED_CAST")
            coroutineScope(MonitoringBlock(monitor, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
