/*
 * Reacts to the outcome of a consent flow on the settings screen. When an ad will show, it
 * launches a coroutine on the activity's lifecycle scope that presents the preferences consent,
 * passing along the GDPR flag and the manager; otherwise it hands the activity to a helper call.
 * The fragment, activity and manager are fixed at construction and captured by the coroutine
 * lambda.
 */
package com.tordato.countryradios.screens.preferences;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.airbnb.lottie.network.c;
import com.garlano.coreprovider.consent.ConsentManager;
import com.garlano.coreprovider.consent.listeners.ConsentListener;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.slf4j.helpers.h;

public final class ConsentResultListener implements ConsentListener {
    public final ConsentManager consentManager;
    public final PreferencesFragment fragment;
    public final FragmentActivity activity;

    public ConsentResultListener(PreferencesFragment fragment, FragmentActivity activity, ConsentManager consentManager) {
        this.fragment = fragment;
        this.activity = activity;
        this.consentManager = consentManager;
    }

    /**
     * Nothing happens when consent starts; only the result is acted on.
     */
    @Override
    public final void onConsentStarted() {
    }

    @Override
    public final void onConsentResult(boolean willShowAd, boolean isGdprApplied, boolean isGdpr) {
      FragmentActivity activity2 = activity;
        if (willShowAd) {
            PreferencesFragment fragment2 = fragment;
            ConsentManager consentManager2 = consentManager;
          // When z() on h.g_3 returns true, the method returns at once, so neither the consent
          // coroutine nor the call on the non-ad branch runs.
          c skipCheck = h.g_3;
          if (skipCheck.z()) {
              return;
          }
          // Shown once the settings screen is resumed (PreferencesConsentCoroutine.kt).
          BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                  (scope, continuation) -> PreferencesConsentCoroutineKt.showPreferencesConsent(fragment2, isGdprApplied, consentManager2, activity2, continuation));
          // This return keeps the call below from also running after the coroutine is launched.
          return;
        }
      // Reached only when willShowAd is false.
      com.google.common.util.concurrent.f.r(activity2);
    }
}
