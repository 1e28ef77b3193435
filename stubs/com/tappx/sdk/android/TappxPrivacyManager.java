// Stand-in for an ad SDK's privacy manager, which can't be had: it keeps the consent and consent string it is given.
package com.tappx.sdk.android;

public final class TappxPrivacyManager {
    volatile Boolean personalInfoConsent;
    volatile String gdprConsent;
    volatile boolean autoPrivacyDisclaimerEnabled = true;

    public void grantPersonalInfoConsent() {
        personalInfoConsent = true;
    }

    public void denyPersonalInfoConsent() {
        personalInfoConsent = false;
    }

    public void setAutoPrivacyDisclaimerEnabled(boolean enabled) {
        autoPrivacyDisclaimerEnabled = enabled;
    }

    public void setGDPRConsent(String consent) {
        gdprConsent = consent;
    }
}
