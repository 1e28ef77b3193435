/*
 * Holds one stream entry, with its names, a time window, a Category, a Priority config and an
 * integer priority, and maps these onto the Record getters; getType and getOption both return the
 * shared StreamRecordFactory.
 */
package com.garlano.mytunerlib.catalog.model

import com.garlano.mytunerlib.data.entity.kind.RecordKind
import com.garlano.mytunerlib.sync.Category
import com.garlano.mytunerlib.sync.Option
import com.garlano.mytunerlib.sync.Priority
import com.garlano.mytunerlib.sync.RadioContainer.Record
import com.google.firebase.crashlytics.internal.model.u0

data class StreamRecord(
    val id: Long,
    val name: String,
    @JvmField val title: String,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    val subtitle: String,
    val active: Boolean,
    val source: Category,
    val config: Priority,
    @JvmField val priority: Int,
) : Record() {
    /**
     * Sits outside the primary constructor, so equals, hashCode, copy and toString all ignore it.
     */
    var cached: Record? = null

    /**
     * Fixes id to 0 and active to false, and derives subtitle by passing startTime to u0.m.
     */
    constructor(
        name: String,
        title: String,
        startTime: Long,
        endTime: Long,
        source: Category,
        config: Priority,
        priority: Int
    ) : this(0, name, title, startTime, endTime, u0.m(startTime), false,source,config, priority)

    override fun getType(): RecordKind {
        return FACTORY
    }

    override fun getTimestamp() = id
    /**
     * getPriority returns source, the Category, not the Int priority field.
     */
    override fun getPriority() = source
    override fun getStartTime() = startTime
    override fun getEndTime() = endTime
    override fun getTitle() = title
    override fun getOption(): Option = FACTORY

    companion object {
        @JvmField
        val FACTORY = StreamRecordFactory()
    }
}
