package com.garlano.mytuner.dataprovider.db.greendao

import android.app.Application
import androidx.preference.PreferenceManager
import com.tordato.external.signal.ConsentSignals

/**
 * The user's personalized-ads choice (the preference the consent screens write), handed on to the
 * ads' consent signals.
 */
class DaoSessionProvider(private val application: Application) {

    /** The stored choice, or null when the user never made one. */
    fun readStoredSetting(): Boolean? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(application)
        return if (prefs.contains("pref_other_consent_personalized_ads")) {
            prefs.getBoolean("pref_other_consent_personalized_ads", true)
        } else {
            null
        }
    }

    fun setPersonalizedAds(enabled: Boolean) {
        ConsentSignals.setPersonalizedAdsConsent(application, enabled)
    }
}
