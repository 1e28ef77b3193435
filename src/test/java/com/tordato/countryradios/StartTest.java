package com.tordato.countryradios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.garlano.ituner.ThirdPartyConsentListener;
import com.garlano.ituner.ConsentUpdateHandler;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tordato.countryradios.screens.main.MainActivity;
import com.tordato.countryradios.screens.splash.SplashActivity;
import com.tordato.radios.mx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The app's start as a user starts it: the manifest's Application, the splash, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final StandInServer standIn = new StandInServer();

    @Test
    public void theManifestsApplicationRunsItsStartup() {
        CountryRadiosApplication app = (CountryRadiosApplication) RuntimeEnvironment.getApplication();

        assertEquals(5, FirebaseRemoteConfig.getInstance().getLong("MAX_TIME_SPLASH"));
        assertEquals(app.getString(R.string.cr_default_country), PreferenceManager.getDefaultSharedPreferences(app)
                .getString(app.getString(R.string.pref_key_default_country), null));
        assertTrue(app.getDatabasePath("radios.db").exists());
        assertTrue(app.consentManager.listeners.stream().anyMatch(l -> l instanceof ThirdPartyConsentListener));
        assertTrue(app.consentManager.listeners.stream().anyMatch(l -> l instanceof ConsentUpdateHandler));
    }

    @Test
    public void theSplashShowsItselfThenOpensTheMainScreenWithItsTabs() throws Exception {
        Activity splash = AppLauncher.start(AppLauncher.launcherIntent(null));
        assertTrue(splash instanceof SplashActivity);
        assertEquals("Country Radios", ((TextView) splash.findViewById(R.id.splash_app_name)).getText().toString());

        Activity main = AppLauncher.startNext(splash, 10000);
        assertTrue(main instanceof MainActivity);
        assertEquals(5, ((MainActivity) main).binding.bottomNav.getMenu().size());
        assertEquals(R.id.tab_nationals, ((MainActivity) main).binding.bottomNav.getSelectedItemId());
    }
}
