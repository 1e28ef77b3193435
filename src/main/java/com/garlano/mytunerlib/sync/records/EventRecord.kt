/*
 * Represents one event as a Record, with value equality over all nine constructor fields. Only
 * some fields feed the Record properties: timestamp is id, startTime is startedAt, endTime is
 * endedAt, title is url and priority is finished. The fields name, duration, label and subtitle
 * are read only by equals and hashCode.
 */
package com.garlano.mytunerlib.sync.records

import com.garlano.mytunerlib.data.model.types.RecordKind
import com.garlano.mytunerlib.sync.Category
import com.garlano.mytunerlib.sync.Option

class EventRecord(
    val id: Long,
    val url: String,
    val endedAt: Long,
    val name: String?,
    val duration: String?,
    val startedAt: Long,
    val label: String,
    val subtitle: Boolean,
    val finished: Category
) : Record() {

    override val type: RecordKind
        get() = TYPE

    override val timestamp: Long
        get() = id

    override val startTime: Long
        get() = startedAt

    override val endTime: Long
        get() = endedAt

    /**
     * The title comes from url, not from name or label.
     */
    override val title: String
        get() = url

    override val option: Option
        get() = TYPE

    override val priority: Category
        get() = finished

    /**
     * The nullable name and duration match when both are null. Every other field must be equal,
     * and the check stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EventRecord) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (url != other.url) {
            return false
        }
        if (endedAt != other.endedAt) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (duration != other.duration) {
            return false
        }
        if (startedAt != other.startedAt) {
            return false
        }
        if (label != other.label) {
            return false
        }
        if (subtitle != other.subtitle) {
            return false
        }
        if (finished != other.finished) {
            return false
        }
        return true
    }

    /**
     * A null name or duration adds 0 before the next multiply by 31. An empty string also hashes
     * to 0, so null and "" collide in the hash, but equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + url.hashCode()
        result = result * 31 + endedAt.hashCode()
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (duration?.hashCode() ?: 0)
        result = result * 31 + startedAt.hashCode()
        result = result * 31 + label.hashCode()
        result = result * 31 + if (subtitle) 1 else 0
        result = result * 31 + finished.hashCode()
        return result
    }

    companion object {
        /**
         * Every EventRecord returns this same object from both type and option.
         */
        val TYPE = EmptyOption()
    }
}
