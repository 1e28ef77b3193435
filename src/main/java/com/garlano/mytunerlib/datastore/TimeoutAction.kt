/*
 * Runs a suspending block under a time limit; on expiry it cancels the scope, then calls
 * onTimeout.
 */
package com.garlano.mytunerlib.datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withTimeout

class TimeoutAction(
    private val scope: CoroutineScope,
    private val timeoutMillis: Long,
    private val block: suspend CoroutineScope.() -> Any?,
    private val onTimeout: (TimeoutCancellationException) -> Unit
) {
    suspend operator fun invoke(): Any? = try {
        withTimeout(timeoutMillis, block)
    } catch (cause: TimeoutCancellationException) {
        scope.cancel()
        onTimeout(cause)
        // A timeout yields null, the same as a block that returns null itself.
        null
    }
}
