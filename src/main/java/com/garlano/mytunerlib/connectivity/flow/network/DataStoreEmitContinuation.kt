/*
 * Lets a suspended store.emit call resume: the delivered result goes into result, label gains its
 * sign bit, and store.emit runs again with a null value and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garlano.mytunerlib.connectivity.flow.network

import androidx.datastore.core.u
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DataStoreEmitContinuation(
    val store: u,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Flags the call as a resumption.
        label = label or Int.MIN_VALUE
        return store.emit(null, this)
    }
}
