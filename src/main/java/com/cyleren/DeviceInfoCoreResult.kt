/*
 * Holds nullable free and used byte counts for storage and RAM.
 */
package com.cyleren

data class DeviceInfoCoreResult(
    val storageFreeBytes: Long?,
    val storageUsedBytes: Long?,
    val ramFreeBytes: Long?,
    val ramUsedBytes: Long?
)
