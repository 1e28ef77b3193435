/*
 * Keeps the state of a suspended owner.u call, including a context, an injector, a lock and a flag
 * that invokeSuspend itself never reads, and re-enters u with itself on resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garlano.mytunerlib.background

import android.content.Context
import com.garlano.mytunerlib.di.Injector
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoggerLockContinuation(
    val owner: com.google.firebase.perf.logging.b,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var appContext: Context? = null
    var injector: Injector? = null
    var lock: kotlinx.coroutines.sync.d? = null
    var enabled: Boolean = false
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and leaves the other bits as they are, so label 2 becomes -2147483646.
        label = label or Int.MIN_VALUE
        return owner.u(null, false, null, this)
    }
}
