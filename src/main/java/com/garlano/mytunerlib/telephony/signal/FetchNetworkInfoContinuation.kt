/*
 * Holds the resumption state for a suspended NetworkProbe.fetchNetworkInfo call: it stores the
 * result and flags the label, then calls fetchNetworkInfo again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garlano.mytunerlib.telephony.signal

import com.garlano.mytunerlib.network.NetworkProbe
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchNetworkInfoContinuation(
    val registry: NetworkProbe,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the low bits, so label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return registry.fetchNetworkInfo(this)
    }
}
