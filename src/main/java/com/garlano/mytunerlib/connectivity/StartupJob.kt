/*
 * Suspends on a SyncRepository lookup whose helper receives this coroutine's continuation, then
 * releases the repository the lookup yields.
 */
package com.garlano.mytunerlib.connectivity

import android.content.Context
import com.garlano.mytunerlib.background.SyncRepository
import com.google.firebase.perf.logging.b
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class StartupJob(private val context: Context) {
    suspend fun run() {
        // The repository lookup takes this coroutine's continuation directly.
        val repository = suspendCoroutineUninterceptedOrReturn<SyncRepository> { continuation ->
            b.v(SyncRepository.Companion, context, continuation, 504)
        }
        // Reached only once the lookup has a repository, whether it came back at once or on
        // resumption.
        repository.release()
    }
}
