// Stand-in for the Bravovia location analytics SDK, which can't be had: it only records whether it
// was started and with which app key, and tracks nothing.
package io.bravovia;

import android.content.Context;
import kotlin.jvm.functions.Function1;

public final class Bravovia {
    public static final io.bravovia.consent.ConsentManager Consent = new io.bravovia.consent.ConsentManager();
    static volatile String appKey;
    static volatile boolean backgroundLocation;

    public static void initialize(Context context, String key, boolean foregroundLocation, Function1<Object, ?> onResult) {
        appKey = key;
        onResult.invoke(Boolean.TRUE);
    }

    public static void enableBackgroundLocation(Context context, boolean enabled) {
        backgroundLocation = enabled;
    }

    public static void stop(Context context) {
        appKey = null;
    }
}
