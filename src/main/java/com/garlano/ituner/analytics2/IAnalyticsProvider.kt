package com.garlano.ituner.analytics2

import android.os.Bundle

/** One analytics service that the app's events and user properties go to. */
interface IAnalyticsProvider {
    fun logEvent(name: String, params: Bundle?)

    fun setUserProperty(name: String, value: String?)
}
