/*
 * Reads whether a personalized-ads choice is already stored, then hands a deferred initializer to
 * a static call. It registers a consent listener and runs the consent flow. Only after that does
 * it launch the navigation event step in the global scope.
 */
package com.tordato.countryradios

import androidx.preference.PreferenceManager
import com.garlano.ituner.ConsentListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class ConsentInitCoroutine(private val application: CountryRadiosApplication) {
    suspend fun execute() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(application)
        // A null preference store counts the same as no stored choice.
        val hasConsentSetPersonalizedAds = prefs?.contains("pref_other_consent_personalized_ads") ?: false

        org.greenrobot.eventbus.h.u(DeferredInitializer(application, 2))

        // Passed to the listener; it is true when no personalized-ads choice has been stored yet.
        val noConsentStored = AtomicBoolean(!hasConsentSetPersonalizedAds)
        application.consentManager.requestConsent(ConsentListener(application, AtomicBoolean(), noConsentStored, 0))

        // Suspends on the consent manager before continuing
        application.consentManager.startConsentFlow()

        GlobalScope.launch { PostNavigationEventCoroutine(application, application).execute() }
    }
}
