/*
 * Holds one scheduled item, with its start and end times, a RecordSchedule, an optional label and
 * tag, and a description, as a TimedEventSource whose type is the shared ScheduledRecordFactory.
 */
package com.garlano.mytunerlib.catalog.model

import com.garlano.mytunerlib.catalog.model.sort.RecordSchedule
import com.garlano.mytunerlib.data.TimedEventSource
import com.garlano.mytunerlib.data.entity.kind.RecordKind

data class ScheduledRecord(
    val id: Long,
    val startTime: Long,
    val endTime: Long,
    val schedule: RecordSchedule,
    val label: String?,
    val tag: String?,
    val description: String
) : TimedEventSource() {
    override fun getType(): RecordKind {
        return FACTORY
    }

    /**
     * The timestamp is id, not startTime.
     */
    override fun getTimestamp() = id

    companion object {
        @JvmField
        val FACTORY = ScheduledRecordFactory()
    }
}
