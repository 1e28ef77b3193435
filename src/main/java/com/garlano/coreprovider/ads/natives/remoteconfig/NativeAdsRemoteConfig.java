/*
 * Immutable value holding one int, enableOnSession, with two shared instances built from 0 and 1.
 * Equality, hash and text form all come from that int alone, so a new instance with the same
 * number equals the matching constant.
 */
package com.garlano.coreprovider.ads.natives.remoteconfig;

public final class NativeAdsRemoteConfig {
    public static final NativeAdsRemoteConfig ENABLED;
    public static final NativeAdsRemoteConfig DISABLED;

    static {
        ENABLED = new NativeAdsRemoteConfig(0);
        DISABLED = new NativeAdsRemoteConfig(1);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NativeAdsRemoteConfig)) {
            return false;
        }

        // Only the int is compared, so new NativeAdsRemoteConfig(0).equals(ENABLED) is true and
        // both hash to 0.
        return enableOnSession == ((NativeAdsRemoteConfig) other).enableOnSession;
    }

    public final int hashCode() {
        return Integer.hashCode(enableOnSession);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("NativeAdsRemoteConfig(enableOnSession=");
        builder.append(enableOnSession);
        builder.append(")");
        return builder.toString();
    }

    public NativeAdsRemoteConfig(int enableOnSession) {
        this.enableOnSession = enableOnSession;
    }

    public final int enableOnSession;
}
