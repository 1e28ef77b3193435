/*
 * Resolves the app group id with true, calling the resolver directly instead of going through a
 * repository.
 */
package com.garlano.mytunerlib.sync.jobs

import com.garlano.mytunerlib.core.config.group.resolver.AppGroupResolver

class SourceSyncJob(private val appGroupResolver: AppGroupResolver) {
    suspend operator fun invoke() { appGroupResolver.resolveAppGroupId(true) }
}
