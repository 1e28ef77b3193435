// Stand-in for the ad-quality SDK's debug settings (see engine/MibeFen here).
package com.mibefen.sdk.configuration;

public final class AHSdkDebug {
    public final boolean enabled;

    public AHSdkDebug(boolean enabled) {
        this.enabled = enabled;
    }
}
