/*
 * Holds suspended state for b.q: invokeSuspend saves the result, sets label's sign bit so the low
 * bits keep the step, and re-enters b.q with two nulls and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garlano.mytunerlib.connectivity.flow.network

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import org.jsoup.helper.b

class ConnectivityProbeContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var flag: AtomicBoolean? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Flags the call as a resumption.
        label = label or Int.MIN_VALUE
        return b.q(null, null, this)
    }
}
