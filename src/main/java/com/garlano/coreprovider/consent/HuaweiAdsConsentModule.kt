/*
 * Keeps the ad-consent choice the same in two SDKs: the Google consent library's
 * ConsentInformation and the HMS Consent singleton. Constructing the module starts an asynchronous
 * consent-info refresh for the given publisher id, and its result is only logged. The EEA check
 * reads only the Google side. Accepting or rejecting writes the matching personalized or
 * non-personalized status to both SDKs in the same call, so a single choice covers both ad
 * networks.
 */
package com.garlano.coreprovider.consent

import android.content.Context
import android.util.Log

import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.huawei.hms.ads.consent.inter.Consent
import com.huawei.hms.ads.consent.constant.ConsentStatus as huaweiConsentConstantConsentStatus

class HuaweiAdsConsentModule(context: Context, admobPublisherId: String) : AdsConsentModule(context) {
    private val admobConsent = ConsentInformation.getInstance(context)
    private val huaweiConsent = Consent.getInstance(context)

    init {
        // The listener only logs, so a failed refresh leaves the stored consent status as it was.
        admobConsent.requestConsentInfoUpdate(arrayOf(admobPublisherId), object : ConsentInfoUpdateListener {
            override fun onConsentInfoUpdated(consentStatus: ConsentStatus?) {
                Log.d(TAG, "consent info updated: $consentStatus")
            }

            override fun onFailedToUpdateConsentInfo(reason: String?) {
                Log.d(TAG, "failed to update consent info: $reason")
            }
        })
    }

    override fun isUserInsideEea(): Boolean {
        return admobConsent.isRequestLocationInEeaOrUnknown
    }

    override fun onConsentAccepted() {
        admobConsent.consentStatus = ConsentStatus.PERSONALIZED
        huaweiConsent.setConsentStatus(huaweiConsentConstantConsentStatus.PERSONALIZED)
    }

    override fun onConsentRejected() {
        admobConsent.consentStatus = ConsentStatus.NON_PERSONALIZED
        huaweiConsent.setConsentStatus(huaweiConsentConstantConsentStatus.NON_PERSONALIZED)
    }
}
