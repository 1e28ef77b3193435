package com.garlano.coreprovider.analytics;

import com.garlano.ituner.MainApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class DeviceAnalytics {
    public final FirebaseAnalytics analytics;

    /**
     * Sets DEVICE_PLATFORM to "google" as a user property, so later analytics events from this
     * instance carry it.
     */
    public DeviceAnalytics(MainApplication context) {
        analytics = FirebaseAnalytics.getInstance(context);
        analytics.setUserProperty("DEVICE_PLATFORM", "google");
    }

}
