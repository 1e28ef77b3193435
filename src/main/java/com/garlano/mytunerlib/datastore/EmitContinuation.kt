/*
 * Records the incoming result and sets a flag, then calls the collector's emit with null rather
 * than that result.
 */
package com.garlano.mytunerlib.datastore

import androidx.datastore.core.u

/**
 * Resumes [collector]'s emit after a suspension.
 */
class EmitContinuation(private val collector: u) {
    private var lastValue: Any? = null
    private var bits = 0

    suspend operator fun invoke(result: Any?): Any? {
        lastValue = result
        // Sets only the sign bit; for example, 0 becomes Int.MIN_VALUE.
        bits = bits or Int.MIN_VALUE
        return collector.emit(null)
    }
}
