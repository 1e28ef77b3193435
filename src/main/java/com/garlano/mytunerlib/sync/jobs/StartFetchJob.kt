/*
 * Refreshes the repository's billing repository and suspends until the refresh returns.
 */
package com.garlano.mytunerlib.sync.jobs

class StartFetchJob(private val repo: SyncRepository) {
    suspend operator fun invoke() { repo.billingRepository.refresh() }
}
