package com.garlano.coreprovider.consent.listeners;

/** Told by the app's ConsentManager of the consent platform's popup and outcomes. */
public interface ConsentChangeListener {
    void onPopupDisplayed(boolean userInitiated);

    void onConsentObtained(boolean userInitiated, com.criteo.publisher.model.e consentData);

    void onConsentChanged(boolean consented);
}
