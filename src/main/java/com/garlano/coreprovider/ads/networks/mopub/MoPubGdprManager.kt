/*
 * Forwards the user's consent choice to MoPub, but only when the consent module reports the user
 * as inside the EEA; otherwise both methods do nothing.
 */
package com.garlano.coreprovider.ads.networks.mopub

import com.garlano.coreprovider.consent.AdsConsentModule
import com.mopub.common.MoPub
import com.mopub.common.privacy.PersonalInfoManager

class MoPubGdprManager(private val adsConsent: AdsConsentModule) {
    /**
     * Fetched on first use. If the manager is null, both updates do nothing.
     */
    private val personalInfoManager: PersonalInfoManager? by lazy { MoPub.getPersonalInformationManager() }

    fun updateConsentAccepted() {
        if (adsConsent.isUserInsideEea()) {
            personalInfoManager?.grantConsent()
        }
    }

    fun updateConsentRejected() {
        if (adsConsent.isUserInsideEea()) {
            personalInfoManager?.revokeConsent()
        }
    }
}
