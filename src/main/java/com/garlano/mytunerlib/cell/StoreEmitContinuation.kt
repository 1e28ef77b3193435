package com.garlano.mytunerlib.cell

import androidx.datastore.core.u
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resume point of u.emit: keeps the resumed result and re-enters emit with the resume bit set on the label.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class StoreEmitContinuation(private val store: u, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    /**
     * Holds success(null) until the first resume replaces it.
     */
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The or keeps the stored label bits and only adds the sign bit.
        label = label or Int.MIN_VALUE
        return store.emit(null, this)
    }
}
