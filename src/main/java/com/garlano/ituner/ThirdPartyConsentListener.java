/*
 * Each instance serves one SDK, picked by the kind passed to its only constructor, and both
 * consent callbacks branch on that kind. Kind 0 notifies AdManager of a new consent result, kind 3
 * drives Inneractive's GDPR settings, kind 4 HyBid consent, kind 5 RenlaRix do-not-track, kind 7
 * the J.setGDPRStatus call, and any kind outside 0 to 7 Bravovia. Popup display is ignored by
 * every kind, and the listener keeps no state beyond kind.
 */
package com.garlano.ituner;

import com.garlano.coreprovider.ads.AdsHolder;
import com.garlano.coreprovider.consent.listeners.ConsentChangeListener;
import com.garlano.ituner.ad.AdManager;
import com.tordato.countryradios.CountryRadiosApplication;
import com.tordato.utils.tracking.TrackingConsent;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.renlarix.sdk.RenlaRix;
import com.renlarix.sdk.privacy.RenlaRixPrivacyPreferences;
import com.vungle.ads.J;

import io.bravovia.Bravovia;
import io.bravovia.consent.ConsentManager;

import kotlin.Unit;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.UserDataManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Forwards consent results to the third-party ad and data SDK selected by {@code kind}. */
public final class ThirdPartyConsentListener implements ConsentChangeListener {
    public final int kind;

    public ThirdPartyConsentListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onPopupDisplayed(boolean userInitiated) {
        switch (this.kind) {
        }
    }

    /**
     * Except for kind 0, each SDK call is wrapped so that a failure is passed to
     * FirebaseCrashlytics.getInstance().recordException instead of propagating to the caller.
     */
    @Override
    public final void onConsentObtained(boolean userInitiated, com.criteo.publisher.model.e deviceConsent) {
        // Both stay null; they are the substitutes the ternaries below pass when the static values
        // they read are null.
        CountryRadiosApplication fallbackApplication = null;
        String fallbackToken = null;
        switch (this.kind) {
            case 0: {
                // AdManager reacts to every consent result whatever its content; neither
                // userInitiated nor deviceConsent is passed to it.
                AdManager.instance.onCmpChanged();
                kotlin.Lazy defaultSingleton = AdsHolder.defaultSingleton;
                return;
            }
            case 1:
            case 2:
                return;
            case 3:
                try {
                    // c_3 is cast inside the try, so a non-String value ends in a recorded
                    // ClassCastException instead of reaching the caller; a null string is passed
                    // to the SDK as is.
                    String consentString = (String) deviceConsent.c_3;
                    // GDPR consent follows deviceConsent.i(); the consent string is forwarded
                    // alongside it.
                    InneractiveAdManager.setGdprConsent(deviceConsent.i());
                    InneractiveAdManager.setGdprConsentString(consentString);
                    return;
                } catch (Throwable th) {
                    FirebaseCrashlytics.getInstance().recordException(th);
                    return;
                }
            case 4:
                try {
                    // Kind 4 applies nothing to HyBid here; grant or deny happens only in
                    // onConsentChanged.
                    String hyBidToken = com.google.common.util.concurrent.e.a;
                    kotlin.text.StringsKt.isBlank(hyBidToken != null ? hyBidToken : fallbackToken);
                } catch (Throwable th) {
                    FirebaseCrashlytics.getInstance().recordException(th);
                }
                return;
            case 5:
                try {
                    // Kind 5 reads i() inside the try, so an exception from it is recorded rather
                    // than thrown.
                    deviceConsent.i();
                } catch (Throwable th) {
                    FirebaseCrashlytics.getInstance().recordException(th);
                }
                return;
            case 6:
                // Kind 6 leaves the switch at once, ending the method like kinds 1 and 2.
                break;
            case 7: {
                // i() is read before the try, so an exception from it reaches the caller; only
                // J.setGDPRStatus is guarded, and it always gets the fixed string "1.0.0".
                boolean optedIn = deviceConsent.i();
                try {
                    J.setGDPRStatus(optedIn, "1.0.0");
                    break;
                } catch (Throwable th) {
                    FirebaseCrashlytics.getInstance().recordException(th);
                    break;
                }
            }
            default:
                // Unlike onConsentChanged, this path can only stop Bravovia; it never calls
                // Bravovia.Consent.set.
                try {
                    String bravoviaKey = com.facebook.appevents.h.b_4;
                    // Bravovia is stopped only when StringsKt.isBlank returns false for the key
                    // and tracking is allowed. With no stored application, null is passed.
                    if (!kotlin.text.StringsKt.isBlank(bravoviaKey == null ? null : bravoviaKey) && TrackingConsent.isDenied()) {
                        CountryRadiosApplication countryRadiosApplication = com.facebook.appevents.h.a;
                        Bravovia.stop(countryRadiosApplication != null ? countryRadiosApplication : fallbackApplication);
                    }
                } catch (Throwable th) {
                    FirebaseCrashlytics.getInstance().recordException(th);
                }
                return;
        }
    }

    @Override
    public final void onConsentChanged(boolean consented) {
        // Kinds 0 and 1 ignore consent changes.
        switch (this.kind) {
            case 0:
            case 1:
                break;
            case 2: {
                Object result;
                try {
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    // A caught throwable is wrapped in kotlin.i and handed to j.a; any non-null
                    // throwable j.a returns is recorded with Crashlytics.
                    result = new kotlin.i(th);
                }
                Throwable error = kotlin.j.a(result);
                if (error != null) {
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
                break;
            }
            case 3: {
                Object result;
                try {
                    // The flag comes straight from consented; unlike onConsentObtained, no consent
                    // string is sent here.
                    InneractiveAdManager.setGdprConsent(consented);
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = new kotlin.i(th);
                }
                Throwable error = kotlin.j.a(result);
                if (error != null) {
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
                return;
            }
            case 4:
                try {
                    String hyBidToken = com.google.common.util.concurrent.e.a;
                    // HyBid consent is touched only when StringsKt.isBlank returns false for the token. Grant
                    // or deny follows consented.
                    if (!kotlin.text.StringsKt.isBlank(hyBidToken == null ? null : hyBidToken)) {
                        // The user data manager is fetched on each change, and any exception from
                        // fetching it or from grant or deny is recorded.
                        UserDataManager userDataManager = HyBid.getUserDataManager();
                        if (consented) {
                            userDataManager.grantConsent();
                        } else {
                            userDataManager.denyConsent();
                        }
                    }
                } catch (Throwable th) {
                    FirebaseCrashlytics.getInstance().recordException(th);
                }
                return;
            case 5:
                try {
                    // Do-not-track is the inverse of consent: consented true builds preferences
                    // with setDoNotTrack(false), false with setDoNotTrack(true), and only that
                    // option is set on a fresh builder.
                    RenlaRix.setPrivacyPreferences(new RenlaRixPrivacyPreferences.Builder().setDoNotTrack(!consented).build());
                } catch (Throwable th) {
                    FirebaseCrashlytics.getInstance().recordException(th);
                }
                return;
            case 6: {
                Object result;
                try {
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = new kotlin.i(th);
                }
                Throwable error = kotlin.j.a(result);
                if (error != null) {
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
                return;
            }
            case 7:
                try {
                    // The same fixed "1.0.0" string accompanies the status as in
                    // onConsentObtained.
                    J.setGDPRStatus(consented, "1.0.0");
                } catch (Throwable th) {
                    FirebaseCrashlytics.getInstance().recordException(th);
                }
                return;
            default:
                try {
                    String bravoviaKey = com.facebook.appevents.h.b_4;
                    CountryRadiosApplication fallbackApplication = null;
                    // When isBlank returns true for the key, neither stop nor Consent.set runs, so
                    // Bravovia sees no change.
                    if (!kotlin.text.StringsKt.isBlank(bravoviaKey == null ? null : bravoviaKey)) {
                        // When tracking is allowed, Bravovia is stopped instead of receiving the
                        // value. Otherwise the consent value is forwarded to Bravovia.Consent.
                        if (TrackingConsent.isDenied()) {
                            CountryRadiosApplication countryRadiosApplication = com.facebook.appevents.h.a;
                            Bravovia.stop(countryRadiosApplication != null ? countryRadiosApplication : fallbackApplication);
                        } else {
                            ConsentManager consentManager = Bravovia.Consent;
                            CountryRadiosApplication countryRadiosApplication = com.facebook.appevents.h.a;
                            // The application stored in h.a, or null when none is stored, is
                            // passed together with consented.
                            consentManager.set(countryRadiosApplication != null ? countryRadiosApplication : fallbackApplication, consented);
                        }
                    }
                } catch (Throwable th) {
                    FirebaseCrashlytics.getInstance().recordException(th);
                }
                return;
        }
    }
}
