/*
 * Keeps the state of a suspended owner.t call and, on resumption, hands control back to t with
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garlano.mytunerlib.background

import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoggerContinuation(
    val owner: com.google.firebase.perf.logging.b,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var saved: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit, so label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return owner.t(null, this)
    }
}
