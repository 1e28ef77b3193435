package com.cyleren;

import android.app.Application;

/**
 * Stand-in for the start of a network-measurement SDK that can't be had here: it records that it
 * was started, with which key, and measures nothing.
 */
public final class r8 {
    public static String startedWithKey;

    private r8() {
    }

    public static void r(Application application, String key) {
        startedWithKey = key;
    }
}
