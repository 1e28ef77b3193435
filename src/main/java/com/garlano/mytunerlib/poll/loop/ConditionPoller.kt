package com.garlano.mytunerlib.poll.loop

import androidx.appcompat.widget.w
import androidx.datastore.core.X
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ConditionPoller(private val owner: w) {
    // Waits until the owner's condition holds or the scope is no longer active.
    suspend fun poll(scope: CoroutineScope) {
        // The condition is checked before each 1295 ms wait, so one already true returns
        // immediately.
        while (scope.isActive && !((owner.g_3 as X).invoke() as Boolean)) {
            delay(1295L)
        }
    }
}
