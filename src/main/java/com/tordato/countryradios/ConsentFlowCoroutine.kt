/*
 * Runs the startup consent flow: a Boolean check gates it, the consent manager's flow is started,
 * and then one of two callbacks is invoked by consent status, or, when checkConsentStatus returns
 * false, a ConsentListener holding the check and the flow callback is registered instead.
 */
package com.tordato.countryradios

import com.garlano.ituner.ConsentListener

class ConsentFlowCoroutine(val application: CountryRadiosApplication) {
    suspend fun run() {
        val handleConsentFlow = androidx.navigation.internal.b(9)
        val consentUpdate = androidx.navigation.internal.b(9)

        val init = androidx.navigation.internal.b(10)

        if (init.invoke() as Boolean) {
            // Suspends on the consent manager before the flow goes on
            application.consentManager.startConsentFlow()

            // The gate is invoked again after the flow; a false result now goes straight to the
            // update callback, skipping the status check.
            if (!(init.invoke() as Boolean)) {
                consentUpdate.invoke()
            } else {
                if (application.consentManager.checkConsentStatus()) {
                    if (!application.consentManager.hasConsent()) {
                        consentUpdate.invoke()
                    } else {
                        handleConsentFlow.invoke()
                    }
                } else {
                    application.consentManager.addListener(ConsentListener(init, handleConsentFlow, application, 1))
                }
            }
        }
    }
}
