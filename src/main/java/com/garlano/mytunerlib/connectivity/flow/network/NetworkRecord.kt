/*
 * Storage record keyed by key, a transient field, with timestamp, flags, priority and optional
 * extra values.
 */
package com.garlano.mytunerlib.connectivity.flow.network

import com.garlano.mytunerlib.database.update.BaseStorageDao

data class NetworkRecord(
        @Transient
        val key: String,
        val timestamp: Long,
        val flags: Int,
        val priority: Int,
        val extra: Int?
) : BaseStorageDao() {
    override fun storageKey(): String = key
}
