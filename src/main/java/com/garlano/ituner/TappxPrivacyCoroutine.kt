/*
 * Turns off Tappx's automatic privacy disclaimer and records any failure. A ConsentUpdateHandler
 * built with 3 is registered afterwards even if that failed.
 */
package com.garlano.ituner

import com.tappx.sdk.android.Tappx
import kotlinx.coroutines.CoroutineScope
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun tappxPrivacyCoroutine(context: MainApplication): suspend CoroutineScope.() -> Unit = {
    try {
        val privacyManager = Tappx.getPrivacyManager(context)
        privacyManager.setAutoPrivacyDisclaimerEnabled(false)
    } catch (t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
    }
    context.consentManager.addListener(ConsentUpdateHandler(context, 3))
}
