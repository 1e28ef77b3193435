/*
 * Starts an item load for DefaultCategory only while the owner's isLoading flag is clear, passing
 * a FetchLambda for that category to q on the flag.
 */
package com.garlano.mytunerlib.cell.async

import com.garlano.mytunerlib.sync.DefaultCategory
import org.jsoup.helper.q

class GuardedFetchLambda(private val owner: ItemEventSource) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        DefaultCategory.let {
            // Yields null while the flag is already set.
            if(owner.isLoading.get()) null else {
                owner.isLoading.q(FetchLambda(owner, it))
            }
        }
}
