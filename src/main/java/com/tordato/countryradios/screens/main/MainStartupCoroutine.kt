/*
 * Runs the startup check on the IO dispatcher only if the activity is already resumed, and shows
 * startup error 4 when the check fails.
 */
package com.tordato.countryradios.screens.main

import androidx.lifecycle.Lifecycle
import com.tordato.countryradios.common.isStartupCheckPassed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainStartupCoroutine(private val activity: MainActivity) {
	suspend fun run() {
		if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
			return
		}

		val passed = withContext(Dispatchers.IO) { isStartupCheckPassed(activity) }
		if (!passed) {
			activity.showStartupError(4)
		}
	}
}
