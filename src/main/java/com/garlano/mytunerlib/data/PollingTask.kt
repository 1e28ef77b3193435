/*
 * Adapts an H into a suspend function returning scope.i(), whatever CoroutineScope is passed.
 */
package com.garlano.mytunerlib.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.H

class PollingTask(private val scope: H) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(coroutineScope: CoroutineScope): Any? = scope.i()
}
