package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for the consent platform's consent information: an update always succeeds with no
 * form required, after which ads may be requested.
 */
public final class ConsentInformation {
    private boolean updated;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        updated = true;
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return updated;
    }

    /** 1 (not required) once updated, 0 (unknown) before. */
    public int getConsentStatus() {
        return updated ? 1 : 0;
    }

    /** Once updated, the privacy choices form is there (it shows nothing). */
    public boolean isConsentFormAvailable() {
        return updated;
    }
}
