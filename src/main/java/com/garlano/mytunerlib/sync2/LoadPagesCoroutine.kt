/*
 * Runs loadPagesBody inside a new coroutineScope, handing it a LoadPageSuspendLambda bound to the
 * same store, request and options.
 */
package com.garlano.mytunerlib.sync2

import androidx.appcompat.widget.w
import com.garlano.mytunerlib.sync.Category
import com.garlano.mytunerlib.sync.Priority
import kotlinx.coroutines.coroutineScope

class LoadPagesCoroutine(
    private val store: w,
    private val request: Category,
    private val options: Priority
) {
    suspend operator fun invoke(): Any? {
        val block = LoadPageSuspendLambda(store, request, options)
        // coroutineScope returns only after its children finish, and a failing child cancels the
        // others and rethrows here.
        return coroutineScope {
            loadPagesBody(block, store, request)
        }
    }
}
