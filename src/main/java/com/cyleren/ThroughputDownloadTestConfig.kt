/*
 * Configures a download throughput test; probability fulfils the ProbabilitySource contract it
 * implements.
 */
package com.cyleren

internal data class ThroughputDownloadTestConfig(
    val downloadUrl: String,
    val downloadTimeoutMs: Long,
    val downloadMonitorCollectionRateMs: Long,
    val testSize: TestSize,
    override val probability: Int
) : ProbabilitySource
