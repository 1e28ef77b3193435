package com.cyleren

import com.cyleren.sdk.domain.AppLifecycleObserver

/**
 * Adds the observer to the owner's lifecycle when [mode] is 0, otherwise removes it.
 */
internal class LifecycleObserverAction(
    val owner: androidx.lifecycle.U?,
    val observer: AppLifecycleObserver,
    val mode: Int,
) : () -> Unit {
    /**
     * Does nothing when owner is null; any mode other than 0 takes the second branch.
     */
    override fun invoke() {
        when (mode) {
            0 -> owner?.f?.a(observer)
            else -> owner?.f?.b(observer)
        }
    }
}
