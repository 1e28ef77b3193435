/*
 * On resume, stores the result, sets the sign bit of state so it turns negative, then calls
 * owner.w with itself as the last argument and returns what that call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garlano.mytunerlib.catalog

import io.valnetra.c
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingContinuation(
    @JvmField val owner: c,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return owner.w(null, 0, null, null, this)
    }
}
