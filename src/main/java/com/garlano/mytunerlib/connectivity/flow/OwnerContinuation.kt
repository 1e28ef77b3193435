/*
 * Resumption state for a suspending call on owner: invokeSuspend stores the result in value, sets
 * label's sign bit and calls owner.w with this continuation, returning its outcome to
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garlano.mytunerlib.connectivity.flow

import com.criteo.publisher.adview.l
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.d

class OwnerContinuation(
    val owner: l,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var listener: l? = null
    var mutex: d? = null
    var value: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        value = result
        // Flags the call as a resumption.
        label = label or Int.MIN_VALUE
        return owner.w(this)
    }
}
