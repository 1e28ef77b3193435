/*
 * Stores the given consent flag in Unity Ads MetaData under "gdpr.consent" and commits it; any
 * Throwable goes to Crashlytics instead of propagating.
 */
package com.garlano.ituner

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.unity3d.ads.metadata.MetaData

suspend fun GdprConsentSetter(
    app: MainApplication,
    consent: Boolean,
) {
    try {
        val metadata = MetaData(app)
        metadata.set("gdpr.consent", consent)
        metadata.commit()
    } catch (ex: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(ex)
    }
}
