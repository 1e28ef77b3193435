/*
 * Sends analytics events and user properties straight to the Firebase instance for the given
 * context, passing null bundles and values through unchanged.
 */
package com.garlano.coreprovider.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsRepository(
    val applicationContext: Context
) : AnalyticsRepository {

    private val firebase: FirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)

    /**
     * This runs after the firebase field is set, because setUserProperty needs that field.
     */
    init {
        setUserProperty("DEVICE_PLATFORM", "huawei")
    }

    override fun logEvent(eventName: String, bundle: Bundle?) {
        firebase.logEvent(eventName, bundle)
    }

    override fun setUserProperty(userProperty: String, s: String?) {
        firebase.setUserProperty(userProperty, s)
    }
}
