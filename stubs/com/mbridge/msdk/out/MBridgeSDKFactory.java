// Stand-in for an ad SDK's entry point, which can't be had: its SDK object keeps the consent status it is given.
package com.mbridge.msdk.out;

import android.content.Context;

public final class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }

    public static final class MBridgeSDK {
        volatile Integer consentStatus;

        public void setConsentStatus(Context context, int status) {
            consentStatus = status;
        }
    }
}
