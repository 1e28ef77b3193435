// Stand-in for an ad SDK's entry point, which can't be had: hands out its one privacy manager.
package com.tappx.sdk.android;

import android.content.Context;

public final class Tappx {
    private static final TappxPrivacyManager PRIVACY_MANAGER = new TappxPrivacyManager();

    public static TappxPrivacyManager getPrivacyManager(Context context) {
        return PRIVACY_MANAGER;
    }
}
