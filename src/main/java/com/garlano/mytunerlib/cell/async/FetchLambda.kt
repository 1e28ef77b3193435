/*
 * Suspending function object that loads the given category from the owner's item data source.
 */
package com.garlano.mytunerlib.cell.async

import com.garlano.mytunerlib.sync.Category

class FetchLambda(private val owner: ItemEventSource, private val request: Category) : suspend () -> Any? {
    override suspend fun invoke(): Any? = owner.itemRepository.dataSource.load(request)
}
