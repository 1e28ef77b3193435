/*
 * Marks the tops menu dialog as displayed when showTopsMenuDialog is true; apply() writes the
 * preference asynchronously. Then the DAO session's stored setting is copied into its
 * personalized-ads flag. A null setting leaves the flag unchanged.
 */
package com.tordato.countryradios.screens.main

import androidx.preference.PreferenceManager
import com.tordato.countryradios.CountryRadiosApplication

class TopsMenuDialogCoroutine(private val showTopsMenuDialog: Boolean, private val activity: MainActivity) {
	fun run() {
		if (showTopsMenuDialog) {
			PreferenceManager.getDefaultSharedPreferences(activity.application)
				.edit().putBoolean("pref_tops_menu_dialog_displayed", true).apply()
		}

		val daoSession = CountryRadiosApplication.instance.daoSession
		daoSession.readStoredSetting()?.let { stored ->
			if (!stored) {
				daoSession.setPersonalizedAds(false)
			} else {
				daoSession.setPersonalizedAds(true)
			}
		}
	}
}
