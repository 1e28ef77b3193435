/*
 * Carries the last public IP, its time and an IP list string.
 */
package com.cyleren

internal data class LastPublicIpCoreResult(
    val lastPublicIp: String?,
    val lastPublicIpTime: Long?,
    val lastPublicIps: String?
)
