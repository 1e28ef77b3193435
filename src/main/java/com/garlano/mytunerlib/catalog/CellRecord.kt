/*
 * Holds one catalog entry, with its title, texts, links, optional position and count, a start and
 * end time and a Category, and maps these onto the getters of the Record type it extends.
 */
package com.garlano.mytunerlib.catalog

import com.garlano.mytunerlib.data.entity.kind.RecordKind
import com.garlano.mytunerlib.sync.Category
import com.garlano.mytunerlib.sync.Option
import com.garlano.mytunerlib.sync.RadioContainer.Record

data class CellRecord(
    val id: Long,
    @JvmField val title: String,
    @JvmField val endTime: Long,
    val subtitle: String,
    val description: String,
    val referenceId: Long?,
    val position: Int?,
    val count: Int?,
    val imageUrl: String?,
    val url: String?,
    @JvmField val startTime: Long,
    val active: Boolean,
    val category: Category
) : Record() {
    /**
     * Both getType and getOption return the one companion FACTORY, so CellRecordFactory has to be
     * both a RecordKind and an Option.
     */
    override fun getType(): RecordKind {
        return FACTORY
    }

    /**
     * getTimestamp returns id rather than a time, and getPriority returns category.
     */
    override fun getTimestamp() = id
    override fun getPriority() = category
    override fun getStartTime() = startTime
    override fun getEndTime() = endTime
    override fun getTitle() = title
    override fun getOption(): Option = FACTORY

    companion object {
        @JvmField
        val FACTORY = CellRecordFactory()
    }
}
