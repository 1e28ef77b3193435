// Stand-in for an ad SDK's privacy settings, which can't be had: it keeps the consent it is given, sends nothing.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    static volatile Boolean hasUserConsent;

    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }

    public static boolean hasUserConsent(Context context) {
        return Boolean.TRUE.equals(hasUserConsent);
    }
}
