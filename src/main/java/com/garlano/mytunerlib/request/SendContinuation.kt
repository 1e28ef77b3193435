// ContinuationImpl is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.garlano.mytunerlib.request

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the resumable state of RemoteService.send and is kept between suspensions, with the
 * caller's continuation as completion.
 */
class SendContinuation(
    @JvmField val owner: RemoteService,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    @JvmField var value: Any? = null

    @JvmField var labelBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        value = result
        labelBits = labelBits or Int.MIN_VALUE
        // Sets the sign bit while keeping the lower bits, then re-enters send with two nulls and
        // this frame.
        return owner.send(null, null, this)
    }
}
