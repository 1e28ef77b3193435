/*
 * Enables RenlaRix test mode only when the app's debuggable flag is set, and records any failure
 * to Crashlytics. Afterwards it adds a kind-5 ThirdPartyConsentListener, which is added whether or
 * not the setting step threw.
 */
package com.garlano.ituner

import android.content.pm.ApplicationInfo
import com.renlarix.sdk.RenlaRixSettings
import kotlinx.coroutines.CoroutineScope
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun renlaRixTestModeCoroutine(context: MainApplication): suspend CoroutineScope.() -> Unit = {
    try {
        // Test mode only for debuggable builds
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            RenlaRixSettings.setTestMode(true)
        }
    } catch (t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
    }
    context.consentManager.addListener(ThirdPartyConsentListener(5))
}
