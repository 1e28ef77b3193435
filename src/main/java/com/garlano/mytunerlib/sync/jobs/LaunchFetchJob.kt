/*
 * Runs FetchJob inside withContext on x0.c and suspends until it finishes.
 */
package com.garlano.mytunerlib.sync.jobs

import kotlinx.coroutines.withContext
import kotlinx.coroutines.x0

class LaunchFetchJob(private val repo: SyncRepository) {
    suspend operator fun invoke() {
        withContext(x0.c) {
            FetchJob(repo)()
        }
    }
}
