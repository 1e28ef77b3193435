/*
 * Waits until the fragment's lifecycle is resumed, then shows the consent manager's form when
 * showDialog is true, or otherwise starts NotGdprConsentActivity from the given activity.
 */
package com.tordato.countryradios.screens.preferences

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withResumed
import com.garlano.coreprovider.ads.notgdpr.NotGdprConsentActivity
import com.garlano.coreprovider.consent.ConsentManager

suspend fun PreferencesFragment.showPreferencesConsent(
    showDialog: Boolean,
    consentManager: ConsentManager,
    activity: FragmentActivity,
) = withResumed {
    if (showDialog) consentManager.showConsent(activity, true)
    else {
        activity.startActivity(Intent(activity, NotGdprConsentActivity::class.java))
    }
}
