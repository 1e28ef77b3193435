/*
 * Passes the stored personalized-ads preference to ConsentSignals.setPersonalizedAdsConsent, using
 * true when the key or the preferences are missing.
 */
package com.tordato.countryradios.screens.main

import androidx.preference.PreferenceManager
import com.tordato.external.signal.ConsentSignals

class AdsConsentCoroutine(private val activity: MainActivity) {
	fun run() {
		val application = activity.application
		ConsentSignals.setPersonalizedAdsConsent(application, PreferenceManager.getDefaultSharedPreferences(application)?.getBoolean("pref_other_consent_personalized_ads", true) ?: true)
	}
}
