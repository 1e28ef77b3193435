/*
 * Flushes the repository's event tracker and suspends until the flush returns.
 */
package com.garlano.mytunerlib.sync.jobs

class SyncStepJob(private val repo: SyncRepository) {
    suspend operator fun invoke() { repo.eventTracker.flush() }
}
