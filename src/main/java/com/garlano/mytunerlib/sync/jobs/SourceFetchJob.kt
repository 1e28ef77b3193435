/*
 * Asks the repository to sync, passing false, and suspends until it is done.
 */
package com.garlano.mytunerlib.sync.jobs

class SourceFetchJob(private val source: SyncRepository) {
    suspend operator fun invoke() { source.sync(false) }
}
