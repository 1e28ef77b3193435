package com.garlano.mytunerlib.cell.async

import com.garlano.mytunerlib.cell.FlowMapCollector
import kotlinx.coroutines.flow.i
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resume point of FlowMapCollector.emit: keeps the resumed result and re-enters emit with the resume bit set on the label.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class StateEmitContinuation(private val stateFlowBuilder: FlowMapCollector, completion: Continuation<Any?>) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    /**
     * Starts null; nothing in this class assigns it, so only emit can.
     */
    var collector: i? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The or keeps the stored label bits and only adds the sign bit.
        label = label or Int.MIN_VALUE
        return stateFlowBuilder.emit(null, this)
    }
}
