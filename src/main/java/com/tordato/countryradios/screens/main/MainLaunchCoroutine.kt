/*
 * Chooses MainActivity's launch path. A repeat launch waits for the resumed state, then calls
 * onLaunchResumed. On a first launch with hasCmpConsent false, the ads consent is shown only if
 * CmpPopupDueCheck says so. Otherwise the ads consent is shown and consent is requested through a
 * ConsentCallback.
 */
package com.tordato.countryradios.screens.main

import androidx.lifecycle.withResumed
import com.garlano.coreprovider.consent.ConsentManager
import com.tordato.countryradios.ConsentCallback
import com.tordato.countryradios.remoteconfig.cmppopup.CmpPopupConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainLaunchCoroutine(private val isFirstLaunch: Boolean, private val activity: MainActivity, private val hasCmpConsent: Boolean, private val consentManager: ConsentManager, private val timestamp: Long, private val cmpConfig: CmpPopupConfig) {
	suspend fun run() {
		if (!isFirstLaunch) {
			activity.lifecycle.withResumed { activity.onLaunchResumed() }
			return
		}

		if (!hasCmpConsent) {
			// The check reads shared preferences, so it runs on the IO dispatcher, and the result
			// is used back on the caller's context.
			val isDue = withContext(Dispatchers.IO) { CmpPopupDueCheck(consentManager, timestamp, cmpConfig).isDue() }
			if (isDue) {
				activity.showAdsConsent()
			}
			return
		}

		activity.showAdsConsent()
		consentManager.requestConsent(ConsentCallback(1, consentManager, activity))
	}
}
