/*
 * Forwards each given list, passed through u0.o, to the owner's d, cast to MetricEventsListener,
 * in one synchronous call.
 */
package com.garlano.mytunerlib.poll.loop

import androidx.appcompat.widget.w
import com.garlano.mytunerlib.events.listeners.MetricEventsListener
import com.google.firebase.crashlytics.internal.model.u0

class ListDeliveryLambda(private val owner: w) {
    fun deliver(items: List<*>) {
        (owner.d as MetricEventsListener).invoke(u0.o(items))
    }
}
