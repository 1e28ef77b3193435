/*
 * When invoked, passes the held request and options to the SyncRepository taken from store.d and
 * returns its result untyped.
 */
package com.garlano.mytunerlib.sync2

import androidx.appcompat.widget.w
import com.garlano.mytunerlib.continuations.SyncRepository
import com.garlano.mytunerlib.sync.Category
import com.garlano.mytunerlib.sync.Priority

class LoadPageSuspendLambda(
    private val store: w,
    private val request: Category,
    private val options: Priority
) {
    suspend operator fun invoke(): Any? {
        // The cast throws ClassCastException if store.d is not a SyncRepository.
        return (store.d as SyncRepository).buildPurchaseFailed(request, options)
    }
}
