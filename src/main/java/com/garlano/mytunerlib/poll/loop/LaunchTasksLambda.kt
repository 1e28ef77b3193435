/*
 * Launches the owner's M0 and L0 concurrently in the caller's scope.
 */
package com.garlano.mytunerlib.poll.loop

import androidx.appcompat.widget.w
import com.garlano.mytunerlib.crash.CrashReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchTasksLambda(private val owner: w) {
    fun launchTasks(scope: CoroutineScope) {
        // Catches only failures while launching; errors thrown inside either coroutine go to the
        // scope instead.
        try {
            scope.launch { owner.M0() }
            scope.launch { owner.L0() }
        } catch (e: Throwable) {
            CrashReporter.report(e)
        }
    }
}
