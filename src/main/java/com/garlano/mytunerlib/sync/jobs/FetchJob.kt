/*
 * Resolves the app group id through the repository's resolver, passing false.
 */
package com.garlano.mytunerlib.sync.jobs

class FetchJob(private val repo: SyncRepository) {
    suspend operator fun invoke() { repo.appGroupResolver.resolveAppGroupId(false) }
}
