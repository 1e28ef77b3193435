// Obfuscated name the app's code uses for the Facebook SDK's start-up calls, handing on to the
// stand-in FacebookSdk: m() = isInitialized(), s(context) = sdkInitialize(context).
package com.google.common.util.concurrent;

import android.content.Context;
import com.facebook.FacebookSdk;

public final class f {
    public static boolean m() {
        return FacebookSdk.isInitialized();
    }

    public static void s(Context context) {
        FacebookSdk.sdkInitialize(context);
    }
}
