package com.garlano.coreprovider.consent;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.preference.PreferenceManager;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void readyActionsWaitForTheOutcomeAndChangesReachTheListeners() {
        ConsentManager manager = new ConsentManager(app);
        List<String> events = new ArrayList<>();
        manager.addOnConsentReadyListener(() -> { events.add("ready"); return Unit.INSTANCE; });
        manager.runWhenConsentReady(consented -> events.add("listener " + consented));
        manager.addOnConsentChangedListener(consented -> { events.add("changed " + consented); return Unit.INSTANCE; });
        // With no stored choice, starting the flow leaves the outcome to the consent platform.
        manager.startConsentFlow();
        assertEquals(List.of(), events);

        manager.updateConsentState(true, true);
        manager.addOnConsentReadyListener(() -> { events.add("late"); return Unit.INSTANCE; });
        manager.updateConsentState(false, true);

        assertEquals(List.of("ready", "listener true", "late", "changed false", "listener false"), events);
    }

    @Test
    public void aChoiceStoredByAnEarlierRunIsTheOutcomeAtStart() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(ConsentManager.CONSENT_KEY, false).putInt("IABTCF_gdprApplies", 1).commit();
        ConsentManager manager = new ConsentManager(app);

        manager.startConsentFlow();

        assertEquals(true, manager.checkConsentStatus());
        assertEquals(false, manager.hasConsent());
        assertEquals(true, manager.isGdprApplicable());
    }
}
