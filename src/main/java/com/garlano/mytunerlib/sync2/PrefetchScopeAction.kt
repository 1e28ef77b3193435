/*
 * Runs a PrefetchRunner that wraps a PrefetchAction inside a fresh coroutine scope.
 */
package com.garlano.mytunerlib.sync2

import androidx.appcompat.widget.w
import com.garlano.mytunerlib.sync.Category
import com.garlano.mytunerlib.sync.Priority
import kotlinx.coroutines.coroutineScope

class PrefetchScopeAction(
    private val host: w,
    private val source: Category,
    private val target: Priority,
) {
    /**
     * Returns only once every child the runner launches has finished; one failure cancels the
     * rest.
     */
    suspend operator fun invoke() =
        coroutineScope(PrefetchRunner(PrefetchAction(host, source, target), host, source))
}
