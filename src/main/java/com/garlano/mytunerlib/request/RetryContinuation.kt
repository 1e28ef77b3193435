// ContinuationImpl is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.garlano.mytunerlib.request

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the resumable state of DataSource.retry, with mutable JVM fields that outlive each
 * suspension.
 */
class RetryContinuation(
    @JvmField val owner: DataSource,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    @JvmField var target: DataSource? = null

    @JvmField var value: Any? = null

    @JvmField var labelBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        value = result
        // The lower bits survive, so 2 becomes Int.MIN_VALUE + 2, and retry is then called again
        // with false and this frame.
        labelBits = labelBits or Int.MIN_VALUE
        return owner.retry(false, this)
    }
}
