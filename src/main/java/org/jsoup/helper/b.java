package org.jsoup.helper;

import android.os.Bundle;

import com.garlano.ituner.analytics2.IAnalyticsProvider;

import java.util.List;

/** Sends an analytics event or user property to every analytics provider of the app. */
public final class b {

    public static void t(Bundle params, String event, List<? extends IAnalyticsProvider> providers) {
        for (IAnalyticsProvider provider : providers) {
            provider.logEvent(event, params);
        }
    }

    public static void b(String name, String value, List<? extends IAnalyticsProvider> providers) {
        for (IAnalyticsProvider provider : providers) {
            provider.setUserProperty(name, value);
        }
    }
}
