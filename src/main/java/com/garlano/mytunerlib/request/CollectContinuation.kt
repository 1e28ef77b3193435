// ContinuationImpl is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.garlano.mytunerlib.request

import java.util.ArrayList
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the resumable state of DataSource.collectItems, linking to the caller's continuation as
 * completion and keeping its fields between suspensions.
 */
class CollectContinuation(
    @JvmField val owner: DataSource,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    @JvmField var target: DataSource? = null

    @JvmField var items: ArrayList<Any?>? = null

    @JvmField var value: Any? = null

    @JvmField var labelBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        value = result
        // Only the sign bit is set, and the lower bits survive, so 3 becomes Int.MIN_VALUE + 3.
        labelBits = labelBits or Int.MIN_VALUE
        // The return of collectItems goes back to the coroutine machinery, either as a suspension
        // marker or as a final value.
        return owner.collectItems(this)
    }
}
