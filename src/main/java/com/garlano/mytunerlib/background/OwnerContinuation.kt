/*
 * Holds the state of a suspended owner.sync call; when resumed, it records the result and calls
 * sync again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garlano.mytunerlib.background

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerContinuation(
    val owner: SyncRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var repository: SyncRepository? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit, so label 0 becomes Int.MIN_VALUE.
        label = label or Int.MIN_VALUE
        return owner.sync(this)
    }
}
