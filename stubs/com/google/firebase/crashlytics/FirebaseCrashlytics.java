// Stand-in for the crash reporting service, which no registry here serves: it keeps custom keys and
// writes logs and recorded exceptions to the device log instead of sending reports.
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    final Map<String, String> customKeys = new HashMap<>();
    boolean collectionEnabled;

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "non-fatal " + customKeys, throwable);
    }
}
