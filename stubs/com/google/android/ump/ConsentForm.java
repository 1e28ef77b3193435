package com.google.android.ump;

/** Stand-in for the consent platform's form: only the listener told when it is closed. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
