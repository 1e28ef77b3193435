/*
 * Reacts to consent-popup events in one of two modes chosen by kind, casting its three Object
 * fields differently in each. In kind 0 it writes Timber messages and analytics events for popup
 * display, the ad option chosen and the resulting GDPR status, using two AtomicBooleans to tell a
 * repeated popup from the first and to remember whether the repeat was accepted. In every other
 * kind, onConsentObtained runs a Function0 action when a Function0 condition returns true and then
 * removes itself from the application's consent-manager listeners. Events a mode does not handle
 * return at once.
 */
package com.garlano.ituner;

import com.garlano.coreprovider.consent.ConsentManager;
import com.garlano.coreprovider.consent.listeners.ConsentChangeListener;
import com.garlano.ituner.analytics2.AnalyticsLogger;
import com.tordato.countryradios.CountryRadiosApplication;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.GlobalScope;
import timber.log.Timber;

public final class ConsentListener implements ConsentChangeListener {
    public final int kind;
    /**
     * Kind 0: AtomicBoolean holding whether the last repeated popup was accepted, which also
     * suppresses the repeat-popup event while true. Other kinds: the Function0 action.
     */
    public final Object flag;
    /**
     * Kind 0: AtomicBoolean cleared by each consent result. Other kinds: the
     * CountryRadiosApplication whose consent manager holds this listener.
     */
    public final Object context;
    /**
     * Kind 0: the MainApplication supplying analytics and the consent manager. Other kinds: the
     * Function0 whose Boolean result gates the action.
     */
    public final Object app;

    public ConsentListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.app = obj;
        this.flag = obj2;
        this.context = obj3;
    }

    @Override
    public final void onPopupDisplayed(boolean userInitiated) {
        switch (this.kind) {
            case 0: {
                MainApplication app = (MainApplication) this.app;
                AnalyticsLogger analyticsLogger = app.analyticsTracker;
                if (analyticsLogger == null) {
                    analyticsLogger = null;
                }
                analyticsLogger.getClass();
                Timber.d("cmpPopupDisplayed()");
                // The show-popup event is sent on every display before the repeat check, so a
                // repeated popup yields both CMP_CONSENT_SHOW_POPUP and CMP_CONSENT_SHOW_REPOPUP.
                org.jsoup.helper.b.t(null, "CMP_CONSENT_SHOW_POPUP", analyticsLogger.providers);
                ConsentManager consentManager3 = app.consentManager;
                // Example: a second automatic popup while flag is false is reported as a repeat;
                // once a repeat was accepted and flag is true, or when the user opened the popup,
                // it is not.
                if (!(consentManager3 == null ? null : consentManager3).isFirstPopup() && !((AtomicBoolean) this.flag).get() && !userInitiated) {
                    AnalyticsLogger analyticsLogger2 = app.analyticsTracker;
                    if (analyticsLogger2 == null) {
                        analyticsLogger2 = null;
                    }
                    analyticsLogger2.getClass();
                    Timber.d("cmpPopupRepeatedDisplayed()");
                    org.jsoup.helper.b.t(null, "CMP_CONSENT_SHOW_REPOPUP", analyticsLogger2.providers);
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onConsentObtained(boolean userInitiated, com.criteo.publisher.model.e deviceConsent) {
        String str;
        switch (this.kind) {
            case 0: {
                int gdprResult;
                boolean accepted = true;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.context;
                // getAndSet returns the old value and clears it, so only the first consent result
                // after the flag was set sees true and is left out of the repeat accept or reject
                // reporting below.
                boolean andSet = atomicBoolean.getAndSet(false);
                MainApplication app = (MainApplication) this.app;
                // launch returns without waiting, so ConsentEventPoster runs on its own coroutine
                // while the analytics below continue.
                kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ConsentEventPosterKt.ConsentEventPoster(app, continuation));
                // The value g.e gives for deviceConsent.b_4 picks one event: 0 personalized, 1
                // non-personalized, 2 limited, 3 unknown; any other value throws
                // NoWhenBranchMatchedException before the GDPR result is reported.
                int choice = androidx.constraintlayout.core.g.e(deviceConsent.b_4);
                if (choice != 0) {
                    if (choice != 1) {
                        if (choice == 2) {
                            AnalyticsLogger analyticsLogger = app.analyticsTracker;
                            if (analyticsLogger == null) {
                                analyticsLogger = null;
                            }
                            analyticsLogger.getClass();
                            Timber.d("cmpChoseLimitedAds");
                            org.jsoup.helper.b.t(null, "CMP_LIMITED_ADS", analyticsLogger.providers);
                        } else if (choice == 3) {
                            AnalyticsLogger analyticsLogger2 = app.analyticsTracker;
                            if (analyticsLogger2 == null) {
                                analyticsLogger2 = null;
                            }
                            analyticsLogger2.getClass();
                            Timber.d("cmpChoseUnknown");
                            org.jsoup.helper.b.t(null, "CMP_UNKNOWN", analyticsLogger2.providers);
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        AnalyticsLogger analyticsLogger3 = app.analyticsTracker;
                        if (analyticsLogger3 == null) {
                            analyticsLogger3 = null;
                        }
                        analyticsLogger3.getClass();
                        Timber.d("cmpChoseNonPersonalizedAds");
                        org.jsoup.helper.b.t(null, "CMP_NON_PERSONALIZED_ADS", analyticsLogger3.providers);
                    }
                } else {
                    AnalyticsLogger analyticsLogger4 = app.analyticsTracker;
                    if (analyticsLogger4 == null) {
                        analyticsLogger4 = null;
                    }
                    analyticsLogger4.getClass();
                    Timber.d("cmpChosePersonalizedAds");
                    org.jsoup.helper.b.t(null, "CMP_ALLOW_PERSONALIZED_ADS", analyticsLogger4.providers);
                }
                // Only full personalised-ads consent counts as CONSENTED; every other choice is REJECTED
                int choice2 = androidx.constraintlayout.core.g.e(deviceConsent.b_4);
                // Example: choice 0 sets gdprResult to 3, choices 1, 2 and 3 set it to 4, and any
                // other value throws NoWhenBranchMatchedException.
                if (choice2 != 0) {
                    if (choice2 == 1 || choice2 == 2 || choice2 == 3) {
                        gdprResult = 4;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    gdprResult = 3;
                }
                AnalyticsLogger analyticsLogger5 = app.analyticsTracker;
                if (analyticsLogger5 == null) {
                    analyticsLogger5 = null;
                }
                analyticsLogger5.getClass();
                StringBuilder sb = new StringBuilder("setGdprAllowPersonalizedAds => ");
                // The Timber label is taken from gdprResult itself: 3 logs CONSENTED and 4 logs
                // REJECTED.
                if (gdprResult != 0) {
                    if (gdprResult != 1) {
                        if (gdprResult != 2) {
                            if (gdprResult != 3) {
                                if (gdprResult == 4) {
                                    str = "REJECTED";
                                } else {
                                    str = "null";
                                }
                            } else {
                                str = "CONSENTED";
                            }
                        } else {
                            str = "OUTSIDE_GDPR";
                        }
                    } else {
                        str = "UNKNOWN";
                    }
                } else {
                    str = "null";
                }
                sb.append(str);
                Timber.d(sb.toString());
                // The analytics parameter instead matches the g.e result on 0 to 3 and is sent as
                // the GDPR_POPUP_RESULT value.
                int resultOrdinal = androidx.constraintlayout.core.g.e(gdprResult);
                String resultName;
                if (resultOrdinal != 0) {
                    if (resultOrdinal != 1) {
                        if (resultOrdinal != 2) {
                            if (resultOrdinal != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            resultName = "REJECTED";
                        } else {
                            resultName = "CONSENTED";
                        }
                    } else {
                        resultName = "OUTSIDE_GDPR";
                    }
                } else {
                    resultName = "UNKNOWN";
                }
                org.jsoup.helper.b.b("GDPR_POPUP_RESULT", resultName, analyticsLogger5.providers);
                // accepted stays true only when the choice is 0; the same value is stored in flag,
                // which the next onPopupDisplayed reads.
                if (!andSet && !userInitiated) {
                    int choice3 = androidx.constraintlayout.core.g.e(deviceConsent.b_4);
                    if (choice3 != 0) {
                        if (choice3 == 1 || choice3 == 2 || choice3 == 3) {
                            accepted = false;
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                    ((AtomicBoolean) this.flag).set(accepted);
                    if (accepted) {
                        AnalyticsLogger analyticsLogger6 = app.analyticsTracker;
                        if (analyticsLogger6 == null) {
                            analyticsLogger6 = null;
                        }
                        analyticsLogger6.getClass();
                        Timber.d("cmpPopupRepeatedAccepted()");
                        org.jsoup.helper.b.t(null, "CMP_CONSENT_ACCEPTED_REPOPUP", analyticsLogger6.providers);
                        return;
                    }
                    AnalyticsLogger analyticsLogger7 = app.analyticsTracker;
                    if (analyticsLogger7 == null) {
                        analyticsLogger7 = null;
                    }
                    analyticsLogger7.getClass();
                    Timber.d("cmpPopupRepeatedRejected()");
                    org.jsoup.helper.b.t(null, "CMP_CONSENT_REJECTED_REPOPUP", analyticsLogger7.providers);
                    return;
                }
                return;
            }
            default:
                // The result is unboxed from Boolean, so the condition must not return null; the
                // action runs only on true.
                if ((Boolean) ((Function0) this.app).invoke()) {
                    ((Function0) this.flag).invoke();
                }
                ConsentManager consentManager2 = ((CountryRadiosApplication) this.context).consentManager;
                if (consentManager2 == null) {
                    consentManager2 = null;
                }
                // Removal happens whether or not the action ran, so later consent results no
                // longer reach this listener.
                consentManager2.listeners.remove(this);
                return;
        }
    }

    /**
     * Consent changes are ignored in every kind; only popup display and obtained consent drive
     * this listener.
     */
    @Override
    public final void onConsentChanged(boolean consented) {
        switch (this.kind) {
        }
    }
}
