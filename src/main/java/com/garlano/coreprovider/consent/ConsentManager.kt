package com.garlano.coreprovider.consent

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.preference.PreferenceManager
import com.criteo.publisher.model.e
import com.garlano.coreprovider.consent.listeners.ConsentChangeListener
import com.garlano.coreprovider.consent.listeners.ConsentListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's consent state. The consent platform reports its outcome through updateConsentState;
 * the choice is kept in the default preferences (the personalized-ads choice, and the TCF keys
 * that consent platforms write), so it outlives the process. Each listener is told of every
 * outcome; one added once an outcome is known is told of it at once.
 */
class ConsentManager(val application: Application) {

    val context: Context
        get() = application

    @JvmField
    val listeners: MutableList<ConsentChangeListener> = CopyOnWriteArrayList()

    @Volatile
    private var ready = false

    private val prefs
        get() = PreferenceManager.getDefaultSharedPreferences(application)

    fun addListener(listener: ConsentChangeListener) {
        listeners.add(listener)
        if (ready) tell(listener, hasConsent())
    }

    /**
     * Asks for the user's consent: [callback] is told of the consent platform's outcome, at once
     * when one is known (the platform is asked with the first resumed activity).
     */
    fun requestConsent(callback: ConsentChangeListener) = addListener(callback)

    fun isGdprApplicable(): Boolean = prefs.getInt("IABTCF_gdprApplies", 0) == 1

    /** Outside GDPR consent is given unless the user refused personalized ads. */
    fun hasConsent(): Boolean = prefs.getBoolean(CONSENT_KEY, !isGdprApplicable())

    /** True while no choice is stored yet: the consent popup on show is the user's first. */
    fun isFirstPopup(): Boolean = !prefs.contains(CONSENT_KEY)

    /** True once the consent platform has reported an outcome in this process. */
    fun checkConsentStatus(): Boolean = ready

    /**
     * Starts the consent flow (the callers' obfuscated kotlin.reflect.E.h0, a package that runs
     * outside the test sandbox): a choice stored by an earlier run is the outcome at once; without
     * one, the outcome waits for the consent platform's answer.
     */
    fun startConsentFlow() {
        if (prefs.contains(CONSENT_KEY)) {
            updateConsentState(hasConsent(), isGdprApplicable())
        }
    }

    /** The consent platform's consent information (its status, whether a form is there). */
    fun consentInformation(): ConsentInformation = UserMessagingPlatform.getConsentInformation(application)

    /** The consent platform's privacy choices are needed where GDPR applies. */
    fun isPrivacyConsentRequired(): Boolean = isGdprApplicable()

    /**
     * For the settings' consent entry: outside GDPR the app's own consent screen is the form; under
     * GDPR there is one only when the consent platform has a form.
     */
    fun prepareGoogleConsentForm(listener: ConsentListener) {
        listener.onConsentStarted()
        val gdpr = isGdprApplicable()
        listener.onConsentResult(!gdpr || consentInformation().isConsentFormAvailable(), gdpr, gdpr)
    }

    /**
     * Shows the consent platform's privacy choices over the activity; once it is closed, the
     * stored choice (which the platform may have changed) is the outcome again.
     */
    fun showConsent(activity: Activity, fromSettings: Boolean) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) {
            updateConsentState(hasConsent(), isGdprApplicable())
        }
    }

    /** The consent platform's outcome: stores it, then tells every listener. */
    fun updateConsentState(consented: Boolean, gdprApplies: Boolean) {
        prefs.edit()
            .putBoolean(CONSENT_KEY, consented)
            .putInt("IABTCF_gdprApplies", if (gdprApplies) 1 else 0)
            .apply()
        ready = true
        listeners.forEach { tell(it, consented) }
    }

    private fun tell(listener: ConsentChangeListener, consented: Boolean) {
        listener.onConsentObtained(
            false,
            e(prefs.getString("IABTCF_TCString", ""), prefs.getString("IABTCF_AddtlConsent", ""), consented)
        )
        listener.onConsentChanged(consented)
    }

    companion object {
        const val CONSENT_KEY = "pref_other_consent_personalized_ads"
    }
}
