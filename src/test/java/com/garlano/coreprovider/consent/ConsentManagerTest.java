package com.garlano.coreprovider.consent;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.preference.PreferenceManager;
import com.criteo.publisher.model.e;
import com.garlano.coreprovider.consent.listeners.ConsentChangeListener;
import com.garlano.coreprovider.consent.listeners.ConsentListener;
import com.garlano.coreprovider.consent.tcfextensions.googleac.GoogleAdditionalConsent;
import com.google.android.ump.ConsentRequestParameters;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static ConsentChangeListener recorder(String name, List<String> events) {
        return new ConsentChangeListener() {
            @Override public void onPopupDisplayed(boolean userInitiated) { }
            @Override public void onConsentObtained(boolean userInitiated, e consentData) { events.add(name + " obtained " + consentData.i()); }
            @Override public void onConsentChanged(boolean consented) { events.add(name + " changed " + consented); }
        };
    }

    @Test
    public void listenersWaitForTheOutcomeAndHearEachOne() {
        ConsentManager manager = new ConsentManager(app);
        List<String> events = new ArrayList<>();
        manager.addListener(recorder("early", events));
        // With no stored choice, starting the flow leaves the outcome to the consent platform.
        manager.startConsentFlow();
        assertEquals(false, manager.checkConsentStatus());
        assertEquals(List.of(), events);

        manager.updateConsentState(true, true);
        manager.addListener(recorder("late", events));
        manager.updateConsentState(false, true);

        assertEquals(List.of("early obtained true", "early changed true", "late obtained true", "late changed true",
                "early obtained false", "early changed false", "late obtained false", "late changed false"), events);
        assertEquals(false, manager.hasConsent());
    }

    @Test
    public void aChoiceStoredByAnEarlierRunIsTheOutcomeAtStart() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(ConsentManager.CONSENT_KEY, false).putInt("IABTCF_gdprApplies", 1).commit();
        ConsentManager manager = new ConsentManager(app);
        List<String> events = new ArrayList<>();
        manager.addListener(recorder("listener", events));

        manager.startConsentFlow();

        assertEquals(true, manager.checkConsentStatus());
        assertEquals(true, manager.isGdprApplicable());
        assertEquals(List.of("listener obtained false", "listener changed false"), events);
    }

    @Test
    public void theStoredAdditionalConsentNamesTheConsentedProviders() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("IABTCF_AddtlConsent", "2~1301.3234~dv.").commit();
        ConsentManager manager = new ConsentManager(app);
        List<e> outcomes = new ArrayList<>();
        manager.addListener(new ConsentChangeListener() {
            @Override public void onPopupDisplayed(boolean userInitiated) { }
            @Override public void onConsentObtained(boolean userInitiated, e consentData) { outcomes.add(consentData); }
            @Override public void onConsentChanged(boolean consented) { }
        });
        assertEquals(true, manager.isFirstPopup());

        manager.updateConsentState(true, true);

        GoogleAdditionalConsent additionalConsent = (GoogleAdditionalConsent) outcomes.get(0).d;
        assertEquals(true, additionalConsent.isVendorConsented("3234"));
        assertEquals(false, additionalConsent.isVendorConsented("323"));
        assertEquals(false, manager.isFirstPopup());
    }

    @Test
    public void theSettingsEntryOffersTheAppsScreenOutsideGdprAndThePlatformsChoicesUnderIt() {
        ConsentManager manager = new ConsentManager(app);
        List<String> events = new ArrayList<>();
        ConsentListener settingsEntry = new ConsentListener() {
            @Override public void onConsentStarted() { events.add("started"); }
            @Override public void onConsentResult(boolean willShowAd, boolean isGdprApplied, boolean isGdpr) {
                events.add("form " + willShowAd + ", gdpr " + isGdprApplied);
            }
        };
        manager.prepareGoogleConsentForm(settingsEntry);

        manager.updateConsentState(false, true);
        manager.consentInformation().requestConsentInfoUpdate(null, new ConsentRequestParameters.Builder().build(), () -> { }, error -> { });
        manager.prepareGoogleConsentForm(settingsEntry);
        manager.addListener(recorder("listener", events));
        // The platform's privacy choices show nothing here: once closed, the stored refusal is told again.
        manager.showConsent(Robolectric.buildActivity(android.app.Activity.class).setup().get(), true);

        assertEquals(List.of("started", "form true, gdpr false", "started", "form true, gdpr true",
                "listener obtained false", "listener changed false", "listener obtained false", "listener changed false"), events);
    }
}
