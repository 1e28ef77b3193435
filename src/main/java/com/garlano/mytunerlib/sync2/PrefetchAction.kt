/*
 * Forwards the stored category and priority to SyncRepository.buildPreviousRadio and returns its
 * result.
 */
package com.garlano.mytunerlib.sync2

import androidx.appcompat.widget.w
import com.garlano.mytunerlib.continuations.SyncRepository
import com.garlano.mytunerlib.sync.Category
import com.garlano.mytunerlib.sync.Priority

class PrefetchAction(
    private val host: w,
    private val source: Category,
    private val target: Priority
) {
    /**
     * If the host's d is not a SyncRepository, the cast throws.
     */
    suspend operator fun invoke() = (host.d as SyncRepository).buildPreviousRadio(source, target)
}
