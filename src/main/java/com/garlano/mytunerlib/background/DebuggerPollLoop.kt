/*
 * Polls whether a debugger is attached for as long as its coroutine scope stays active, pausing
 * between checks. The first time one is found, it submits a DeviceLocation derived from the
 * owner's location source, or null when there is none, together with an empty list, and then
 * stops. The loop is a hand-written state machine: label and scope are saved before each pause,
 * and invokeSuspend re-enters with label 1 when the pause resumes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.garlano.mytunerlib.background

import android.os.Debug
import com.garlano.mytunerlib.location.LocationSource
import com.garlano.mytunerlib.models.location.DeviceLocation
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class DebuggerPollLoop(val owner: SyncRepository, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 on the first run and 1 after a pause; invokeSuspend throws for any other value.
     */
    var label: Int = 0
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val loop = DebuggerPollLoop(owner, completion as Continuation<Any?>)
        loop.scope = value
        return loop
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<*>) as DebuggerPollLoop).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        val scope: CoroutineScope
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            scope = this.scope as CoroutineScope
            result.getOrThrow()
        } else {
            result.getOrThrow()
            scope = this.scope as CoroutineScope
        }
        // Checked again after every pause, so cancelling the scope ends the loop with Unit and
        // nothing is submitted.
        while (scope.isActive) {
            if (Debug.isDebuggerConnected()) {
                val source: LocationSource? = owner.configHolder.locationSource
                SyncRepository.submit(
                    if (source != null) com.facebook.appevents.iap.s.y(source) as DeviceLocation else null,
                    emptyList()
                )
                break
            }
            // Both must be stored before the pause starts, because resumption reads them back from
            // these fields.
            this.scope = scope
            this.label = 1
            // Resumes this loop through invokeSuspend once the delay has passed
            val pause: suspend () -> Unit = { delay(33078L) }
            if (pause.startCoroutineUninterceptedOrReturn(this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
