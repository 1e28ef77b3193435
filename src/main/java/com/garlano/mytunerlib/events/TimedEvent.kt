/*
 * Holds one timed record with a changeable timestamp and enabled flag, and reports a single shared
 * RecordKind as its type.
 */
package com.garlano.mytunerlib.events

import com.garlano.mytunerlib.data.TimedEventSource
import com.garlano.mytunerlib.data.db.schema.RecordKind

data class TimedEvent(
    override val rowId: Long,
    var timestamp: Long,
    val duration: Long,
    var enabled: Boolean,
    val label: String
) : TimedEventSource() {
    override val type: RecordKind get() = TYPE

    companion object {
        /**
         * Created once, so every TimedEvent returns this same object as its type.
         */
        val TYPE = object : RecordKind {}
    }
}
