// Stand-in for an ad SDK's settings, which can't be had: it keeps the test mode it is given.
package com.renlarix.sdk;

public final class RenlaRixSettings {
    static volatile boolean testMode;

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }
}
