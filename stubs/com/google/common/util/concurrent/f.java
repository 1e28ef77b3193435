// Obfuscated name the app's code uses for the Facebook SDK's start-up calls, handing on to the
// stand-in FacebookSdk: m() = isInitialized(), s(context) = sdkInitialize(context); and for the
// app's own link to its privacy policy: r(activity) opens it in the browser.
package com.google.common.util.concurrent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.facebook.FacebookSdk;
import com.tordato.radios.mx.R;
import timber.log.Timber;

public final class f {
    public static boolean m() {
        return FacebookSdk.isInitialized();
    }

    public static void s(Context context) {
        FacebookSdk.sdkInitialize(context);
    }

    public static void r(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.url_privacy_policy))));
        } catch (ActivityNotFoundException e) {
            Timber.w("No browser for the privacy policy: " + e);
        }
    }
}
