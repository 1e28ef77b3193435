/*
 * Each pass feeds listener d the contents of the e_3 cache, then R0's result, then sleeps.
 */
package com.garlano.mytunerlib.poll.loop

import androidx.appcompat.widget.w
import com.garlano.mytunerlib.data.MetricEvent
import com.garlano.mytunerlib.events.listeners.MetricEventsListener
import com.garlano.mytunerlib.persistence.events.MetricEventCache
import com.google.firebase.crashlytics.internal.model.u0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PeriodicRefreshLambda(private val owner: w) {
    // Delivers the cached events, then the latest one, repeating until the scope is no longer active.
    suspend fun refresh(scope: CoroutineScope) {
        while (true) {
            if (!scope.isActive) return
            // Any failure in this read becomes an empty list, so d is still called on every pass.
            val cached = runCatching { u0.o((owner.e_3 as MetricEventCache).loadAll()) }.getOrNull() ?: emptyList()
            (owner.d as MetricEventsListener).invoke(cached)
            val fetched = owner.R0()
            // A null from R0 skips the second delivery for this pass.
            if (fetched != null) {
                (owner.d as MetricEventsListener).invoke(listOf<MetricEvent>(fetched))
            }
            // delay throws on cancellation, which ends the loop before the isActive check runs
            // again.
            delay(291383L)
        }
    }
}
