package com.tordato.countryradios

import com.criteo.publisher.model.e
import com.garlano.coreprovider.consent.ConsentManager
import com.garlano.coreprovider.consent.listeners.ConsentChangeListener
import com.tordato.countryradios.screens.main.MainActivity

/**
 * What the main screen's consent request is told (kind 1: the consent manager and the main screen;
 * kind 0 is ConsentListener's): the consent platform's outcome hands the user's personalised-ads
 * choice on through the main screen once, and the callback leaves the consent manager.
 */
class ConsentCallback(val kind: Int, val consentManager: ConsentManager, val activity: MainActivity) : ConsentChangeListener {
    override fun onPopupDisplayed(userInitiated: Boolean) = Unit

    override fun onConsentObtained(userInitiated: Boolean, consentData: e) {
        consentManager.listeners.remove(this)
        activity.showConsentDialog()
    }

    override fun onConsentChanged(consented: Boolean) = Unit
}
