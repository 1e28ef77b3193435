/*
 * Forwards analytics events and user properties unchanged to the FirebaseAnalytics instance for
 * the application context, with no filtering or batching.
 */
package com.garlano.coreprovider.analytics;

import android.os.Bundle;

import com.garlano.ituner.MainApplication;
import com.garlano.ituner.analytics2.IAnalyticsProvider;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class DeviceAnalytics implements IAnalyticsProvider {
    public final FirebaseAnalytics analytics;

    public DeviceAnalytics(MainApplication context) {
        analytics = FirebaseAnalytics.getInstance(context);
        // Set once per instance at construction, before any event is forwarded, so events sent
        // through this provider carry the platform property.
        analytics.setUserProperty("DEVICE_PLATFORM", "google");
    }

    @Override
    public void logEvent(String name, Bundle params) {
        analytics.logEvent(name, params);
    }

    @Override
    public void setUserProperty(String name, String value) {
        analytics.setUserProperty(name, value);
    }
}
