package com.garlano.coreprovider.consent.listeners;

/** Told by the app's ConsentManager when the user's consent changes. */
public interface ConsentChangeListener {
    void onConsentChanged(boolean consented);
}
