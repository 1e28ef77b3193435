/*
 * Stores one logged action as an immutable TimedEventSource row, with optional action, label,
 * count, duration and error fields. The secondary constructor lets callers pass only event data:
 * it sets rowId to 0, retryable to false and sessionKey to u0.m applied to the timestamp.
 */
package com.garlano.mytunerlib.events.model

import com.garlano.mytunerlib.data.TimedEventSource
import com.garlano.mytunerlib.data.db.schema.RecordKind
import com.google.firebase.crashlytics.internal.model.u0

data class EventLog(
    override val rowId: Long,

    val timestamp: Long,

    val action: String?,

    val label: String?,

    val count: Int?,

    val source: String,

    val durationMs: Long?,

    val startTime: Long,

    val endTime: Long,

    val success: Boolean,

    val errorMessage: String?,

    val retryable: Boolean,

    val sessionKey: String,
) : TimedEventSource() {

    override val type: RecordKind get() = TYPE

    companion object {
        /**
         * Created once, so the type getter returns this same object for every EventLog, and it
         * differs from the kind TimedEvent reports.
         */
        val TYPE = object : RecordKind {}
    }

    // Constructor sin rowId: usa 0 y deriva sessionKey del timestamp
    constructor(
        timestamp: Long,
        action: String?,
        label: String?,
        count: Int?,
        source: String,
        durationMs: Long?,
        startTime: Long,
        endTime: Long,
        success: Boolean,
        errorMessage: String?,
    ) : this(
        rowId = 0,
        timestamp = timestamp,
        action = action,
        label = label,
        count = count,
        source = source,
        durationMs = durationMs,
        startTime = startTime,
        endTime = endTime,
        success = success,
        errorMessage = errorMessage,
        retryable = false,
        sessionKey = u0.m(timestamp),
    )
}
