// ContinuationImpl is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.garlano.mytunerlib.request

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the resumable state of RemoteService.fetchResult and is kept between suspensions, with the
 * caller's continuation as completion.
 */
class ResultContinuation(
    @JvmField val owner: RemoteService,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    @JvmField var value: Any? = null

    @JvmField var labelBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        value = result
        labelBits = labelBits or Int.MIN_VALUE
        // fetchResult is re-entered with this frame, and its return is either a suspension marker
        // or the final value.
        return owner.fetchResult(this)
    }
}
