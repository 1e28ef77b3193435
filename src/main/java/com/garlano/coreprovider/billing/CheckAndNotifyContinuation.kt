/*
 * Holds the suspended state of PurchaseChecker.checkAndNotify, and the file-level suppression lets
 * it extend the library-internal ContinuationImpl. On each resumption it stores the result and
 * re-enters checkAndNotify with itself, and label selects the resume point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garlano.coreprovider.billing

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CheckAndNotifyContinuation(
    @JvmField val checker: PurchaseChecker,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the Result wrapper as delivered, without unwrapping it.
        this.result = result
        // Sign bit marks a resumption, not a fresh call
        this.label = this.label or Int.MIN_VALUE
        return checker.checkAndNotify(this)
    }
}
