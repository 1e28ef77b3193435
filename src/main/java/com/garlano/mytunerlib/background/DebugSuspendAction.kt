/*
 * Wraps one call to DebugReporter.report with AppConfig.instance() as a two-parameter suspend
 * lambda that finishes in a single step and never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.garlano.mytunerlib.background

import com.garlano.mytunerlib.di2.AppConfig
import com.garlano.mytunerlib.debug.DebugReporter
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class DebugSuspendAction(arity: Int, completion: Continuation<Any?>?) :
    SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DebugSuspendAction(2, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // Ignores scope and runs the body at once on a fresh instance, so the caller gets Unit
        // back unless the body throws.
        val action = DebugSuspendAction(2, completion as Continuation<Any?>)
        action.invokeSuspend(Result.success(Unit))
        return Unit
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        DebugReporter.report(AppConfig.instance())
        return Unit
    }
}
