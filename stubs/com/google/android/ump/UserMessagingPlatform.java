package com.google.android.ump;

import android.content.Context;

/**
 * Stand-in for the consent platform's SDK, which no registry here serves: its consent information
 * answers at once that no consent form is needed here, and shows no form.
 */
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }
}
