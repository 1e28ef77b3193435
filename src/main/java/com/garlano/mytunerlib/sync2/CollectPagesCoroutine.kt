/*
 * Runs one page-collection pass for a Category request. A producer is built from the store and
 * request and wrapped by v, then x wraps that together with a ConnectivityRetry. The resulting
 * items are collected into B together with the listener set.
 */
package com.garlano.mytunerlib.sync2

import androidx.appcompat.widget.w
import androidx.datastore.core.B
import androidx.datastore.core.v
import com.garlano.mytunerlib.crash.ConnectivityRetry
import com.garlano.mytunerlib.sync.Category
import kotlinx.coroutines.flow.x
import java.util.concurrent.CopyOnWriteArraySet

class CollectPagesCoroutine(
    private val store: w,
    private val request: Category,
    private val listeners: CopyOnWriteArraySet<Any?>
) {
    suspend operator fun invoke() {
        val producer = pagesProducer(store, request)
        val pages = v(producer)
        val retry = ConnectivityRetry(3, 2, null)
        val retryingPages = x(pages, retry)
        retryingPages.collect(B(listeners, 3))
    }
}
