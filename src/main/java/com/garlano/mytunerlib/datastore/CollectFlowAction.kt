package com.garlano.mytunerlib.datastore

import androidx.datastore.core.u
import androidx.datastore.core.v
import kotlinx.coroutines.flow.FlowCollector

class CollectFlowAction(
    private val source: v
) {
    private var item: Any? = null

    // Wraps the downstream collector before collecting the source into it.
    suspend operator fun invoke(receiver: Any?) {
        // item is stored before the cast, so it keeps receiver even when the cast throws.
        item = receiver
        val collector = item as FlowCollector<*>
        return source.collect(u(collector, 19))
    }
}
