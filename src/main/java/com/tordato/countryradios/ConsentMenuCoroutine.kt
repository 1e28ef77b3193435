/*
 * Re-checks consent status with the consent manager only when consent is already given; without
 * consent it reads the menu-dialog preference flag, which defaults to false.
 */
package com.tordato.countryradios

import androidx.preference.PreferenceManager

class ConsentMenuCoroutine(val application: CountryRadiosApplication) {
    suspend fun run() {

        if (application.consentManager.hasConsent())
            application.consentManager.checkConsentStatus()
        else {
            val isModalDisplayed = PreferenceManager.getDefaultSharedPreferences(application).getBoolean("pref_tops_menu_dialog_displayed", false)
        }
    }
}
