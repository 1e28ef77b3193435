/*
 * Shows tooltips for MainActivity from the application's remote config. coroutineScope makes run
 * return only after any coroutines started in this scope have finished.
 */
package com.tordato.countryradios.screens.main

import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.screens.common.tooltips.showTooltips
import kotlinx.coroutines.coroutineScope

class TooltipCoroutine(private val activity: MainActivity) {
	suspend fun run() {
		val remoteConfig = CountryRadiosApplication.instance.remoteConfig
		coroutineScope { showTooltips(remoteConfig, activity) }
	}
}
