/*
 * Runs CollectEventsLambda in a fresh coroutineScope and returns its list of player-state traffic
 * records.
 */
package com.garlano.mytunerlib.cell.async

import kotlinx.coroutines.coroutineScope

class ResolveLambda(private val owner: PlayerStateEventSource) : suspend () -> Any? {
    override suspend fun invoke(): Any? = coroutineScope(CollectEventsLambda(owner))
}
