package com.tordato.utils.tracking

import androidx.preference.PreferenceManager
import com.garlano.ituner.MainApplication

/** The user's answer on tracking for personalised ads, as the consent flow stores it. */
object TrackingConsent {

    /** True only once the user has refused; no answer yet is not a refusal. */
    @JvmStatic
    fun isDenied(): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.instance)
        return !prefs.getBoolean("pref_other_consent_personalized_ads", true)
    }
}
