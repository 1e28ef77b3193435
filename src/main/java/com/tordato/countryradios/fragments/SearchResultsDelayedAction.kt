/*
 * Waits 100 ms, then, once the fragment's lifecycle is at least CREATED, observes the view model
 * if no navigation arguments were given, or otherwise navigates up.
 */
package com.tordato.countryradios.fragments

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.delay

class SearchResultsDelayedAction(
    val fragment: SearchResultsFullFragment,
    val navigationArgs: Bundle?
) {
    /**
     * This must run in a coroutine; cancelling it during the delay skips both actions.
     */
    suspend fun perform() {
        delay(100)
        fragment.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {
            if (navigationArgs == null) {
                fragment.observeViewModel()
            } else {
                fragment.findNavController().navigateUp()
            }

            Unit
        }
    }
}
