/*
 * Sets ConsentSignals to an enabled state chosen by the caller, sending any thrown error to
 * Crashlytics so it doesn't escape the coroutine.
 */
package com.tordato.countryradios

import com.tordato.external.signal.ConsentSignals
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SignalRestartCoroutine(private val application: CountryRadiosApplication, private val enabled: Boolean) {
    suspend fun run() {
        try {
            ConsentSignals.setEnabled(application, enabled)
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }
}
