// Stand-in for the Facebook SDK's app events logger: events are written to the device log and
// sent nowhere.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public final class AppEventsLogger {
    private final String applicationId;

    private AppEventsLogger(String applicationId) {
        this.applicationId = applicationId;
    }

    public static AppEventsLogger newLogger(Context context, String applicationId) {
        return new AppEventsLogger(applicationId);
    }

    public void logEvent(String eventName) {
        Log.i("AppEvents", applicationId + " " + eventName);
    }

    public void logEvent(String eventName, double valueToSum) {
        Log.i("AppEvents", applicationId + " " + eventName + " " + valueToSum);
    }
}
