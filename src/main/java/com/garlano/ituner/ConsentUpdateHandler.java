/*
 * Passes consent results to one ad SDK or one native ad view, chosen by the kind fixed at
 * construction. Kind 0 feeds AppLovin, 1 InMobi, 2 the MBridge SDK and 3 Tappx. Kind 4 starts a
 * GlobalScope coroutine on the IO dispatcher, and any other kind treats target as a NativeAdView2.
 * onConsentObtained reads fields of the com.criteo.publisher.model.e it receives, while
 * onConsentChanged uses only the granted flag. In kinds 0 to 3, SDK exceptions are recorded to
 * Crashlytics rather than thrown back to the consent manager.
 */
package com.garlano.ituner;

import com.garlano.coreprovider.consent.ConsentManager;
import com.garlano.coreprovider.consent.tcfextensions.googleac.GoogleAdditionalConsent;
import com.garlano.ituner.ad.AdManager;
import com.garlano.ituner.ad.natives.NativeAdView2;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.inmobi.sdk.InMobiSdk;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.tappx.sdk.android.Tappx;
import com.tappx.sdk.android.TappxPrivacyManager;

import kotlinx.coroutines.GlobalScope;

import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ConsentUpdateHandler implements com.garlano.coreprovider.consent.listeners.ConsentChangeListener {
    /**
     * Selects the branch in both callbacks, so it must match the runtime type of target, or the
     * cast in that branch throws ClassCastException.
     */
    public final int kind;
    /**
     * A MainApplication for kinds 0 to 4 and a NativeAdView2 for any other kind; kind 1 of
     * onConsentObtained never reads it.
     */
    public final Object target;

    public ConsentUpdateHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Empty for every kind, so showing the consent popup changes no SDK state.
     */
    @Override // com.garlano.coreprovider.consent.listeners.ConsentChangeListener
    public final void onPopupDisplayed(boolean granted) {
    }

    /**
     * Every branch ignores granted, and kinds 0 to 4 take their values from consentData instead.
     */
    @Override // com.garlano.coreprovider.consent.listeners.ConsentChangeListener
    public final void onConsentObtained(boolean granted, final com.criteo.publisher.model.e consentData) {
        switch (this.kind) {
            case 0: {
                MainApplication application = (MainApplication) this.target;
                try {
                    // AppLovin consent is whether vendor "1301" is consented in consentData.d cast
                    // to GoogleAdditionalConsent; a failing cast lands in the catch below like any
                    // SDK error.
                    AppLovinPrivacySettings.setHasUserConsent(((GoogleAdditionalConsent) consentData.d).isVendorConsented("1301"), application);
                } catch (Throwable th) {
                    FirebaseCrashlytics.getInstance().recordException(th);
                }
                return;
            }
            case 1:
                try {
                    // consentData.c_3 is sent as the IAB consent string, with GDPR applicability
                    // fixed at "1", whereas onConsentChanged asks the ConsentManager whether GDPR
                    // applies.
                    String str = (String) consentData.c_3;
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(InMobiSdk.IM_GDPR_CONSENT_GDPR_APPLIES, "1");
                    jSONObject.put(InMobiSdk.IM_GDPR_CONSENT_IAB, str);
                    jSONObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true);
                    InMobiSdk.updateGDPRConsent(jSONObject);
                } catch (Throwable th) {
                    FirebaseCrashlytics.getInstance().recordException(th);
                }
                return;
            case 2: {
                // consentData.i() true becomes status 1 and false becomes 0, the same mapping
                // onConsentChanged applies to granted.
                int consentStatus = consentData.i() ? 1 : 0;
                MainApplication application2 = (MainApplication) this.target;
                try {
                    MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(application2, consentStatus);
                } catch (Throwable th2) {
                    FirebaseCrashlytics.getInstance().recordException(th2);
                }
                return;
            }
            case 3: {
                MainApplication application3 = (MainApplication) this.target;
                try {
                    boolean consentGiven = consentData.i();
                    TappxPrivacyManager privacyManager = Tappx.getPrivacyManager(application3);
                    if (consentGiven) {
                        privacyManager.grantPersonalInfoConsent();
                        // The consent string from consentData.c_3 reaches Tappx only when consent
                        // is granted; a denial sends no string.
                        privacyManager.setGDPRConsent((String) consentData.c_3);
                    } else {
                        privacyManager.denyPersonalInfoConsent();
                    }
                } catch (Throwable th3) {
                    FirebaseCrashlytics.getInstance().recordException(th3);
                }
                return;
            }
            case 4: {
                // The sync is not awaited, so this method returns before TcfGdprConsentSync
                // finishes, and no catch here covers its failures.
                kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> TcfGdprConsentSyncKt.TcfGdprConsentSync((MainApplication) this.target, consentData, continuation));
                return;
            }
            default: {
                NativeAdView2 nativeAdView = (NativeAdView2) this.target;
                // The listener is detached even when no ad loads. An ad loads only when the ads no
                // longer wait for consent and a legacy loader exists.
                nativeAdView.detachConsentListener();
                com.criteo.publisher.adview.l lVar = !AdManager.needsConsent ? AdManager.legacyAdLoader : null;
                if (lVar != null) {
                    nativeAdView.loadAd(lVar);
                }
                return;
            }
        }
    }

    @Override // com.garlano.coreprovider.consent.listeners.ConsentChangeListener
    public final void onConsentChanged(final boolean granted) {
        // result stays kotlin.Unit.INSTANCE unless a try block below throws, in which case it
        // holds that Throwable wrapped in kotlin.i for the kotlin.j.a check.
        Object result = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                MainApplication application = (MainApplication) this.target;
                try {
                    AppLovinPrivacySettings.setHasUserConsent(granted, application);
                } catch (Throwable th) {
                    result = new kotlin.i(th);
                }
                Throwable failure = kotlin.j.a(result);
                if (failure != null) {
                    FirebaseCrashlytics.getInstance().recordException(failure);
                }
                return;
            }
            case 1: {
                MainApplication mainApplication = (MainApplication) this.target;
                try {
                    ConsentManager consentManager = mainApplication.consentManager;
                    boolean gdprApplies = consentManager.isGdprApplicable();
                    JSONObject jSONObject = new JSONObject();
                    // A JSONException is only logged through Timber, and updateGDPRConsent still
                    // runs with whatever keys were added before the failure.
                    try {
                        if (granted) {
                            jSONObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true);
                        } else {
                            jSONObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, false);
                        }
                        // Example: granted false while isGdprApplicable() is false sends
                        // IM_GDPR_CONSENT_AVAILABLE false and "gdpr" "0".
                        jSONObject.put("gdpr", gdprApplies ? "1" : "0");
                    } catch (JSONException jsonException) {
                        Timber.e("Error while changing consent", jsonException);
                    }
                    InMobiSdk.updateGDPRConsent(jSONObject);
                } catch (Throwable th) {
                    result = new kotlin.i(th);
                }
                Throwable failure = kotlin.j.a(result);
                if (failure != null) {
                    FirebaseCrashlytics.getInstance().recordException(failure);
                }
                return;
            }
            case 2: {
                MainApplication application2 = (MainApplication) this.target;
                try {
                    MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(application2, granted ? 1 : 0);
                } catch (Throwable th) {
                    FirebaseCrashlytics.getInstance().recordException(th);
                }
                return;
            }
            case 3: {
                MainApplication application3 = (MainApplication) this.target;
                try {
                    TappxPrivacyManager privacyManager = Tappx.getPrivacyManager(application3);
                    if (granted) {
                        // Only the personal-info consent is toggled; unlike onConsentObtained, no
                        // GDPR consent string is passed to Tappx.
                        privacyManager.grantPersonalInfoConsent();
                    } else {
                        privacyManager.denyPersonalInfoConsent();
                    }
                } catch (Throwable th) {
                    result = new kotlin.i(th);
                }
                Throwable failure = kotlin.j.a(result);
                if (failure != null) {
                    FirebaseCrashlytics.getInstance().recordException(failure);
                }
                return;
            }
            case 4: {
                // GdprConsentSetter gets the granted flag instead of consent data, and like the
                // kind 4 sync in onConsentObtained it runs unawaited on the IO dispatcher.
                kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> GdprConsentSetterKt.GdprConsentSetter((MainApplication) this.target, granted, continuation));
                return;
            }
            // Native ad views ignore consent changes; only onConsentObtained detaches them and
            // reloads their ad.
            default:
                return;
        }
    }
}
