/*
 * Sends analytics events and user profile values to Huawei's HiAnalytics, turning on its logging
 * and data collection when the instance is created.
 */
package com.garlano.coreprovider.analytics

import android.content.Context
import android.os.Bundle

import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsInstance
import com.huawei.hms.analytics.HiAnalyticsTools

class HuaweiAnalyticsRepository(
    applicationContext: Context
) : AnalyticsRepository {

    private val hiAnalytics: HiAnalyticsInstance = HiAnalytics.getInstance(applicationContext).apply {
        HiAnalyticsTools.enableLog()
        this.setAnalyticsEnabled(true)
    }

    init {
        setUserProperty("DEVICE_PLATFORM", "huawei")
    }

    override fun logEvent(eventName: String, bundle: Bundle?) {
        // A null bundle is replaced with an empty Bundle before the event is sent.
        hiAnalytics.onEvent(eventName, bundle ?: Bundle())
    }

    override fun setUserProperty(userProperty: String, s: String?) {
        // A null value is sent as an empty string.
        hiAnalytics.setUserProfile(userProperty, s ?: "")
    }
}
