/*
 * Zero-argument action that opens a consent screen for an activity. With showConsent true it asks
 * the ConsentManager to show its consent, passing true as the second argument; with false it
 * starts NotGdprConsentActivity through an explicit intent. It always returns Unit, so it can
 * stand in as a Kotlin Function0.
 */
package com.tordato.countryradios.screens.preferences;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.garlano.coreprovider.ads.notgdpr.NotGdprConsentActivity;
import com.garlano.coreprovider.consent.ConsentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowConsentAction implements Function0 {
    public final ConsentManager consentManager;
    public final FragmentActivity activity;
    public final boolean showConsent;

    public ShowConsentAction(boolean showConsent, ConsentManager consentManager, FragmentActivity activity) {
        this.showConsent = showConsent;
        this.consentManager = consentManager;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity current = this.activity;
        ConsentManager manager = this.consentManager;
        boolean show = this.showConsent;

         // The flag is fixed at construction, so one instance always takes the same branch.
         if (show) {
            manager.showConsent(current, true);
        } else {
            Intent intent = new Intent(current, NotGdprConsentActivity.class);
            current.startActivity(intent);
        }
      
        return Unit.INSTANCE;
    }
}
