/*
 * Re-applies the enabled state that ConsentSignals itself reports; any error goes to Crashlytics
 * instead of failing the coroutine launched from onCreate.
 */
package com.tordato.countryradios

import com.tordato.external.signal.ConsentSignals
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SignalStartCoroutine(private val application: CountryRadiosApplication) {
    suspend fun run() {
        try {
            ConsentSignals.setEnabled(application, ConsentSignals.isEnabled(application))
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }
}
