/*
 * Holds the suspended state of PurchaseChecker.getProduct, and the suppression allows extending
 * the internal ContinuationImpl. Each resumption stores the result and calls getProduct again with
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garlano.coreprovider.billing

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GetProductContinuation(
    @JvmField val checker: PurchaseChecker,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    /**
     * Slot for a product id that travels with the continuation; invokeSuspend itself never reads
     * or sets it.
     */
    @JvmField var productId: String? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks a resumption, not a fresh call
        this.label = this.label or Int.MIN_VALUE
        return checker.getProduct(null, this)
    }
}
