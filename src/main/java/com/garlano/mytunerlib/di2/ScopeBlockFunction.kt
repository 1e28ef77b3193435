/*
 * Forwards the given coroutine scope to E.k and adds no logic of its own.
 */
package com.garlano.mytunerlib.di2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.E

internal suspend fun ScopeBlockFunction(scope: CoroutineScope) {
    E.k(scope)
}
