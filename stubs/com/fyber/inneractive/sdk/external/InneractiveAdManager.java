// Stand-in for an ad SDK's start and consent calls, which can't be had: it keeps the consent, consent
// string and mute setting it is given; destroy forgets them.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {
    static volatile Boolean gdprConsent;
    static volatile String gdprConsentString;
    static volatile boolean muteVideo;

    public static void setMuteVideo(boolean mute) {
        muteVideo = mute;
    }

    public static void destroy() {
        gdprConsent = null;
        gdprConsentString = null;
        muteVideo = false;
    }

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void setGdprConsentString(String consent) {
        gdprConsentString = consent;
    }
}
