// Stand-in under the obfuscated name the app's code uses for the Facebook SDK's start-up calls
// (the SDK can't be had): m() = isInitialized(), s(context) = sdkInitialize(context).
package com.google.common.util.concurrent;

import android.content.Context;

public final class f {
    private static volatile Context initialized;

    public static boolean m() {
        return initialized != null;
    }

    public static void s(Context context) {
        initialized = context.getApplicationContext();
    }
}
