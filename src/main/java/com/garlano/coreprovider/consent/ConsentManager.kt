package com.garlano.coreprovider.consent

import android.app.Application
import android.content.Context
import androidx.preference.PreferenceManager
import com.garlano.coreprovider.consent.listeners.ConsentChangeListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's consent state. The consent platform reports its outcome through updateConsentState;
 * the choice is kept in the default preferences (the personalized-ads choice, and the TCF key
 * IABTCF_gdprApplies that consent platforms write), so it outlives the process. Actions added
 * before the first outcome wait for it; later ones run at once.
 */
class ConsentManager(val application: Application) {

    val context: Context
        get() = application

    @JvmField
    val listeners: MutableList<ConsentChangeListener> = CopyOnWriteArrayList()

    private val readyActions = ArrayList<() -> Unit>()
    private val changeCallbacks = CopyOnWriteArrayList<(Boolean) -> Unit>()
    private var ready = false

    private val prefs
        get() = PreferenceManager.getDefaultSharedPreferences(application)

    fun addListener(listener: ConsentChangeListener) {
        listeners.add(listener)
    }

    fun isGdprApplicable(): Boolean = prefs.getInt("IABTCF_gdprApplies", 0) == 1

    /** Outside GDPR consent is given unless the user refused personalized ads. */
    fun hasConsent(): Boolean = prefs.getBoolean(CONSENT_KEY, !isGdprApplicable())

    /** True once the consent platform has reported an outcome in this process. */
    fun checkConsentStatus(): Boolean = synchronized(readyActions) { ready }

    fun addOnConsentReadyListener(action: () -> Unit) {
        val runNow = synchronized(readyActions) {
            if (!ready) readyActions.add(action)
            ready
        }
        if (runNow) action()
    }

    /** Registers the listener and, once the outcome is known, tells it the consent it found. */
    fun runWhenConsentReady(listener: ConsentChangeListener) {
        addListener(listener)
        addOnConsentReadyListener { listener.onConsentChanged(hasConsent()) }
    }

    fun addOnConsentChangedListener(callback: (Boolean) -> Unit) {
        changeCallbacks.add(callback)
    }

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

    /** The consent platform's outcome: stores it, then runs the waiting actions and tells who listens. */
    fun updateConsentState(consented: Boolean, gdprApplies: Boolean) {
        val changed = prefs.contains(CONSENT_KEY) && hasConsent() != consented
        prefs.edit()
            .putBoolean(CONSENT_KEY, consented)
            .putInt("IABTCF_gdprApplies", if (gdprApplies) 1 else 0)
            .apply()
        val waiting = synchronized(readyActions) {
            ready = true
            readyActions.toList().also { readyActions.clear() }
        }
        waiting.forEach { it() }
        if (changed) {
            changeCallbacks.forEach { it(consented) }
            listeners.forEach { it.onConsentChanged(consented) }
        }
    }

    companion object {
        const val CONSENT_KEY = "pref_other_consent_personalized_ads"
    }
}
