/*
 * Holds one push-token entry as a Record, with value equality over all eight constructor fields.
 * Each Record property is a fixed mapping onto a field: timestamp reads id, startTime reads
 * duration, endTime reads pushTime, title reads name and priority reads category. Both type and
 * option return the shared TYPE object.
 */
package com.garlano.mytunerlib.sync

import com.garlano.mytunerlib.data.model.types.RecordKind
import com.garlano.mytunerlib.sync.records.Record
import com.google.firebase.crashlytics.internal.model.u0

class PushTokenRecord(
    val id: Long,
    val name: String,
    val pushTime: Long,
    val origin: Priority,
    val duration: Long,
    val token: String,
    val enabled: Boolean,
    val category: Category
) : Record() {

    /**
     * Builds a record with id 0, name "push_token", enabled false and a token derived from
     * pushTime. The seen argument is stored as duration, so it later comes back as startTime.
     */
    constructor(pushTime: Long, origin: Priority, seen: Long, priority: Category) : this(
        0L,
        "push_token", pushTime, origin, seen, u0.m(pushTime), false, priority
    )

    override val type: RecordKind
        get() = TYPE

    override val timestamp: Long
        get() = id

    override val startTime: Long
        get() = duration

    override val endTime: Long
        get() = pushTime

    override val title: String
        get() = name

    override val option: Option
        get() = TYPE

    override val priority: Category
        get() = category

    /**
     * Compares field by field and returns at the first difference. Token, origin and enabled take
     * part here even though no Record property reads them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PushTokenRecord) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (pushTime != other.pushTime) {
            return false
        }
        if (origin != other.origin) {
            return false
        }
        if (duration != other.duration) {
            return false
        }
        if (token != other.token) {
            return false
        }
        if (enabled != other.enabled) {
            return false
        }
        if (category != other.category) {
            return false
        }
        return true
    }

    /**
     * Folds each field in constructor order with multiplier 31, with enabled adding 1 or 0, so
     * records that are equal under equals always get the same hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + pushTime.hashCode()
        result = result * 31 + origin.hashCode()
        result = result * 31 + duration.hashCode()
        result = result * 31 + token.hashCode()
        result = result * 31 + if (enabled) 1 else 0
        result = result * 31 + category.hashCode()
        return result
    }

    companion object {
        /**
         * Every PushTokenRecord returns this same object from both type and option.
         */
        val TYPE = PushTokenOption()
    }
}
