// Stand-in for an ad SDK's user-data manager, which can't be had: it keeps the consent it is given.
package net.pubnative.lite.sdk;

public final class UserDataManager {
    volatile Boolean consent;

    public void grantConsent() {
        consent = true;
    }

    public void denyConsent() {
        consent = false;
    }
}
