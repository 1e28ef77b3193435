// ContinuationImpl is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.garlano.mytunerlib.request

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the resumable state of RemoteService.query and is kept across suspensions, with the
 * caller's continuation as completion.
 */
class QueryContinuation(
    @JvmField val owner: RemoteService,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    @JvmField var value: Any? = null

    @JvmField var labelBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        value = result
        // Sets the sign bit without clearing the lower bits, so 1 becomes Int.MIN_VALUE + 1 before
        // query is entered again with this frame.
        labelBits = labelBits or Int.MIN_VALUE
        return owner.query(null, this)
    }
}
