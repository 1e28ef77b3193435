// Stand-in for an ad SDK's consent calls, which can't be had: it keeps the consent and consent string it is given.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {
    static volatile Boolean gdprConsent;
    static volatile String gdprConsentString;

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void setGdprConsentString(String consent) {
        gdprConsentString = consent;
    }
}
