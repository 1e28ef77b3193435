/*
 * Sends a batch of event logs to the chart fetcher and adds the returned count to the shared
 * counter. It also adds each log's source to the shared set, where duplicates collapse.
 */
package com.garlano.mytunerlib.data

import com.garlano.mytunerlib.common.ChartFetcher
import com.garlano.mytunerlib.events.model.EventLog
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger

class SongCollector(
    private val fetcher: ChartFetcher,
    private val counter: AtomicInteger,
    private val sink: CopyOnWriteArraySet<String>,
) {
    /**
     * Each call to invoke replaces this list rather than adding to it.
     */
    private var items: List<EventLog> = emptyList()

    suspend operator fun invoke(list: List<EventLog>) {
        items = list
        val size = fetcher.submit(list)
        counter.addAndGet(size)
        sink.addAll(list.map { it.source })
    }
}
