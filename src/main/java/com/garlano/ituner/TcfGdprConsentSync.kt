/*
 * Takes the flag from whether the GoogleAdditionalConsent in consentHelper.d consents vendor
 * "3234", then commits it to Unity Ads MetaData under "gdpr.consent".
 */
package com.garlano.ituner

import com.garlano.coreprovider.consent.tcfextensions.googleac.GoogleAdditionalConsent
import com.criteo.publisher.model.e
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.unity3d.ads.metadata.MetaData

suspend fun TcfGdprConsentSync(
    app: MainApplication,
    consentHelper: e,
) {
    try {
        // If d is not a GoogleAdditionalConsent, the cast throws, Crashlytics records it and
        // nothing is committed.
        val hasConsent: Boolean = (consentHelper.d as GoogleAdditionalConsent).isVendorConsented("3234")
        val metadata = MetaData(app)
        metadata.set("gdpr.consent", hasConsent)
        metadata.commit()
    } catch (ex: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(ex)
    }
}
