// Stand-in under the obfuscated name of the Facebook SDK's app activation: c(application, appId)
// starts tracking the app's sessions; here it only records which app id was activated.
package com.facebook.appevents.internal;

import android.app.Application;

public final class c {
    static volatile String activatedApplicationId;

    public static void c(Application application, String applicationId) {
        activatedApplicationId = applicationId;
    }
}
