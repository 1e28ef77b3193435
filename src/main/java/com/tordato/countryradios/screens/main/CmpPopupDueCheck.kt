/*
 * Decides whether the consent popup is due. It is due only when the a_2.I check on the consent
 * manager's context returns false and at least cmpConfig.minutes whole minutes separate timestamp
 * from the stored last-answer time.
 */
package com.tordato.countryradios.screens.main

import androidx.preference.PreferenceManager
import com.garlano.coreprovider.consent.ConsentManager
import com.tordato.countryradios.remoteconfig.cmppopup.CmpPopupConfig

class CmpPopupDueCheck(private val consentManager: ConsentManager, private val timestamp: Long, private val cmpConfig: CmpPopupConfig) {
	fun isDue(): Boolean {
		val suppressed = org.chromium.support_lib_boundary.util.a_2.I(consentManager.context)
		val context = consentManager.context
		val lastAnswer = PreferenceManager.getDefaultSharedPreferences(context)
			.getLong("CMP_CONSENT_LAST_ANSWER_TIMESTAMP", 0L)
		// A missing or negative stored value counts as an answer at time 0.
		val lastAnswerOrZero = if (lastAnswer >= 0L) lastAnswer else 0L
		// Minutes elapsed since the last consent answer
		val intervalPassed = (timestamp - lastAnswerOrZero) / 60000L >= cmpConfig.minutes
		// For example, timestamp 599999 with lastAnswer 0 gives 9 minutes (integer division), so
		// with minutes = 10 the popup is not yet due.
		return !suppressed && intervalPassed
	}
}
