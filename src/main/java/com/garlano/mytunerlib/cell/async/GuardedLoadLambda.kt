/*
 * Starts a remote fetch for DefaultCategory only while the owner's isFetching flag is clear,
 * handing a RemoteFetchLambda for that category to q on the flag.
 */
package com.garlano.mytunerlib.cell.async

import com.garlano.mytunerlib.sync.DefaultCategory
import org.jsoup.helper.q

class GuardedLoadLambda(private val owner: RemoteEventSource) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        DefaultCategory.let {
            // Yields null while the flag is already set.
            if(owner.isFetching.get()) null else {
                owner.isFetching.q(RemoteFetchLambda(owner, it))
            }
        }
}
