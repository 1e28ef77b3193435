/*
 * Suspending function object that fetches the given category from the owner's remote data source.
 */
package com.garlano.mytunerlib.cell.async

import com.garlano.mytunerlib.sync.Category

class RemoteFetchLambda(private val owner: RemoteEventSource, private val request: Category) : suspend () -> Any? {
    override suspend fun invoke(): Any? = owner.remoteRepository.dataSource.fetch(request)
}
