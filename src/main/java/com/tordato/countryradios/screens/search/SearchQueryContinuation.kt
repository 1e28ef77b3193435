/*
 * Suspend lambda that takes the text of a search box and passes it to the fragment's view model as
 * a search call with false as the second argument, finishing at once with Unit.
 */
package com.tordato.countryradios.screens.search

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SearchQueryContinuation(
    val fragment: SearchFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var queryText: Any? = null

    /**
     * Each call makes a fresh instance holding its own query text, so runs never share it.
     */
    override fun create(queryText: Any?, completion: Continuation<*>): Continuation<Unit> {
        val query = SearchQueryContinuation(fragment, completion as Continuation<Any?>)
        query.queryText = queryText
        return query
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        val create = create(p1 as CharSequence, p2 as Continuation<*>) as SearchQueryContinuation
        create.invokeSuspend(Unit)
        return Unit
    }

    override fun invokeSuspend(result: Any?): Any {
        val query = (queryText as CharSequence).toString()
        fragment.viewModel.search(query, false)
        return Unit
    }
}
