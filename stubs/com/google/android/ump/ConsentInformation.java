package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the consent platform's consent information: an update always succeeds with no
 * form required, after which ads may be requested. That answer is kept in the app's storage, as
 * the platform keeps its own, so a later start knows it before it asks again.
 */
public final class ConsentInformation {
    private final SharedPreferences state;

    ConsentInformation(Context context) {
        state = context.getSharedPreferences("consent_platform", Context.MODE_PRIVATE);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        state.edit().putBoolean("updated", true).apply();
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return state.getBoolean("updated", false);
    }

    /** 1 (not required) once updated, 0 (unknown) before. */
    public int getConsentStatus() {
        return canRequestAds() ? 1 : 0;
    }

    /** Once updated, the privacy choices form is there (it shows nothing). */
    public boolean isConsentFormAvailable() {
        return canRequestAds();
    }
}
