/*
 * Suspending function object that returns the owner repository's events on each call.
 */
package com.garlano.mytunerlib.cell.async

class HelperLambda(private val owner: CachedEventSource) : suspend () -> Any? {
    override suspend fun invoke(): Any? = owner.repository.getEvents()
}
