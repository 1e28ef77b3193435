// Stand-in for an ad SDK's privacy settings (obfuscated name), which can't be had: it keeps the GDPR status it is given.
package com.vungle.ads;

public final class J {
    static volatile Boolean gdprOptedIn;
    static volatile String gdprMessageVersion;

    public static void setGDPRStatus(boolean optedIn, String messageVersion) {
        gdprOptedIn = optedIn;
        gdprMessageVersion = messageVersion;
    }
}
