/*
 * Continuation for a suspended call on the wrapped u object: each resume stores the result, sets
 * the top bit of label while keeping its lower bits, then calls emit again with null and itself.
 */
package com.tordato.countryradios.screens.search

import androidx.datastore.core.u
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowCollectContinuation(
    flow: u,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    public var result: Any? = null

    public var label: Int = 0

    val collector: u = flow

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE

        return this.collector.emit(null, this)
    }
}
