/*
 * Suspend lambda that makes one call to E.i with an EditTextAction for the edit text, passing
 * itself as continuation. label 0 marks the first run and 1 the resume, which finishes with Unit;
 * any other label throws IllegalStateException.
 */
package com.tordato.countryradios.screens.search

import android.widget.EditText
import com.garlano.android.EditTextAction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.C
import kotlinx.coroutines.E

class SearchTextContinuation(
    val editText: EditText,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(result: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SearchTextContinuation(editText, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        return (create(p1 as C, p2 as Continuation<*>) as SearchTextContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any {
        val suspendMarker = COROUTINE_SUSPENDED
        val unitMarker = Unit

        when (label) {
            0 -> {
                // label moves to 1 before the call so a later resume lands in the finishing
                // branch; a suspended call hands COROUTINE_SUSPENDED back to the caller.
                label = 1
                val flowResult = E.i(EditTextAction(editText, null), this)
                return if (flowResult == suspendMarker) suspendMarker else unitMarker
            }
            1 -> return unitMarker
        }
        error("call to 'resume' before 'invoke' with coroutine")
    }
}
