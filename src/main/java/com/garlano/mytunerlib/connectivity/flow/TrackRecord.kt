/*
 * Immutable record stored through BaseStorageDao under key; key is a transient field, so Java
 * serialization and serializers honoring transient skip it.
 */
package com.garlano.mytunerlib.connectivity.flow

import com.garlano.mytunerlib.database.update.BaseStorageDao

data class TrackRecord(
        @Transient
        val key: String,
        val timestamp: Long,
        val title: String,
        val duration: Long?,
        val width: Int?,
        val height: Int?,
        val artist: String?,
        val album: String?,
        val type: Int,
        val position: Int?
) : BaseStorageDao() {
    override fun storageKey(): String = key
}
