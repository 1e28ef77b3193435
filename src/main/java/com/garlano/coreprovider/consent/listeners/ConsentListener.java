package com.garlano.coreprovider.consent.listeners;

/**
 * Told by the app's ConsentManager when a consent form is asked for from the settings: first that
 * it starts, then whether there is a form to show and whether GDPR applies.
 */
public interface ConsentListener {
    void onConsentStarted();

    void onConsentResult(boolean willShowAd, boolean isGdprApplied, boolean isGdpr);
}
