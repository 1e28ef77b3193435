package com.tordato.countryradios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlano.coreprovider.consent.ConsentManager;
import com.garlano.ituner.MainApplication;
import com.garlano.ituner.ThirdPartyConsentListener;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.garlano.ituner.data.APISyncService;
import com.garlano.ituner.location.FusedLocationRelay;
import com.garlano.ituner.location.LocationHelper;
import com.garlano.ituner.media.service2.MediaService2;
import com.garlano.ituner.media.service2.MediaSessionRelay;
import com.garlano.ituner.media.service2.RealTimeAudioTrack;
import com.garlano.ituner.repositories.UserContentRepository;
import com.garlano.mytuner.dataprovider.api.MyTunerApi;
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppUsageEvent;
import com.garlano.mytuner.dataprovider.db.objects.RadioStation;
import com.garlano.mytuner.dataprovider.db.objects.UserSelectedEntity;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.gson.JsonObject;
import com.garlano.ituner.ConsentUpdateHandler;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tordato.countryradios.databinding.ActivitySlidingPlayerBinding;
import com.tordato.countryradios.databinding.TabPagerBinding;
import com.tordato.countryradios.screens.buypremium.BuyPremiumDialog;
import com.tordato.countryradios.screens.home.HomeFragment;
import com.tordato.countryradios.screens.reorderfavorites.FavoritesItemAnimator;
import com.garlano.ituner.application.activities.AlarmActivity;
import com.tordato.countryradios.fragments.FragmentUtils;
import com.tordato.countryradios.notifications.recentcontent.RecentContentAlarmReceiver;
import com.tordato.countryradios.screens.main.MainActivity;
import com.tordato.countryradios.screens.player.SlidingPlayerActivity;
import com.tordato.countryradios.screens.preferences.SettingsDialogActivity;
import com.tordato.countryradios.screens.rater.RaterActivity;
import com.tordato.countryradios.screens.splash.SplashActivity;
import com.tordato.radios.mx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The app's start as a user starts it: the manifest's Application, the splash, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaSessionRelay.Session.class, MediaSessionRelay.Controller.class, MediaSessionRelay.Controls.class,
        RealTimeAudioTrack.class, FusedLocationRelay.class})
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
        // A geolocation answer without a location settles the request that the country check waits for.
        org.slf4j.helpers.h.f = true;
        new androidx.webkit.internal.s(main.getApplication(), 12).onSuccess(null);
        assertTrue(!org.slf4j.helpers.h.f);
    }

    @Test
    public void theSyncThatTheSplashStartsFillsTheDatabaseAndUploadsTheListeningStats() throws Exception {
        DaoSession db = ((MainApplication) RuntimeEnvironment.getApplication()).getDatabase();
        db.getRadioPlaysDao().insert(new GDAOAppUsageEvent(null, "s1", "100", true));
        db.getRadioPlaysDao().insert(new GDAOAppUsageEvent(null, "s1", "160", false));

        AppLauncher.startNext(AppLauncher.start(AppLauncher.launcherIntent(null)), 10000);
        // The sync waits ten seconds before it asks for the catalogue, then stops its service.
        Service sync = AppLauncher.services.get(APISyncService.class);
        for (long deadline = System.currentTimeMillis() + 40000; !shadowOf(sync).isStoppedBySelf() && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(100);
        }

        assertEquals("Jalisco Rock 101", RadioStation.getById(db, 1002).getTitle());
        assertEquals(java.util.Arrays.asList(15L, 2L, 3L, 3L, 3L, 2L), java.util.Arrays.asList(db.getGDAORadioDao().count(),
                db.getGDAOCountryDao().count(), db.getGDAOStateDao().count(), db.getGDAOCityDao().count(),
                db.getGDAOGenreDao().count(), db.getGDAORadioListDao().count()));
        assertTrue(db.getGDAOStreamDao().count() >= 4);
        JsonObject upload = standIn.server.received("v1/stats").get(0).getAsJsonObject();
        assertEquals("160", upload.getAsJsonArray("radio_plays").get(0).getAsJsonObject().get("end_date").getAsString());
        assertEquals(0, db.getRadioPlaysDao().count());
    }

    @Test
    public void homeShowsTheServersTabsEachWithItsStationsAndRemembersTheChosenTab() throws Exception {
        MainActivity main = mainScreen();

        TabPagerBinding home = home(main);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < home.tabs.getTabCount(); i++) {
            tabs.add(home.tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("Top México", "Podcasts", "Cerca de mí"), tabs);
        waitFor(() -> texts(home.pager, R.id.tv_title).size() == 3);
        assertEquals(Arrays.asList("Capital Pop 98.5", "Jalisco Rock 101", "Noticias Capital"), texts(home.pager, R.id.tv_title));
        home.tabs.getTabAt(1).select();
        waitFor(() -> texts(home.pager, R.id.tv_title).contains("Historias del Centro"));

        main.finish();
        MainActivity again = (MainActivity) AppLauncher.start(new Intent(main, MainActivity.class));
        assertEquals(1, home(again).pager.getCurrentItem());
    }

    @Test
    public void aStationTappedOnHomePlaysAndTheMiniPlayerShowsItsSongAndPausesAndResumesIt() throws Exception {
        MainActivity main = mainScreen();
        TabPagerBinding home = home(main);
        waitFor(() -> texts(home.pager, R.id.tv_title).size() == 3);

        MediaService2 service = play(home.pager, "Jalisco Rock 101");
        assertEquals(standIn.server.baseUrl() + "streams/1002.wav", service.getLocalPlayer().uri);
        View mini = main.findViewById(R.id.mini_player_container);
        waitFor(() -> texts(mini, R.id.tv_subtitle).get(0).contains(" - "));
        assertEquals(Arrays.asList("Jalisco Rock 101"), texts(mini, R.id.tv_title));

        mini.findViewById(R.id.ib_icon_play).performClick();
        waitFor(() -> state(service) == PlaybackStateCompat.STATE_PAUSED);
        mini.findViewById(R.id.ib_icon_play).performClick();
        waitFor(() -> state(service) == PlaybackStateCompat.STATE_PLAYING);
    }

    @Test
    public void searchFromHomeFindsStationsAndPodcastsByTextAndAFoundPodcastOpensOnItsEpisodes() throws Exception {
        MainActivity main = mainScreen();
        View screens = main.findViewById(R.id.nav_host_fragment_container);
        search(screens, "rock");
        waitFor(() -> texts(screens, R.id.tv_title).equals(Arrays.asList("Jalisco Rock 101", "Rock de Jalisco")));
        // A soft keyboard's unspecified action comes with no key event.
        first(screens, EditText.class).onEditorAction(EditorInfo.IME_NULL);

        // The found podcast's page loads its artwork and lists its episodes; one plays, and Back shows the search again.
        clickText(screens, "Rock de Jalisco");
        waitFor(() -> texts(screens, R.id.tv_title).equals(Arrays.asList("Primer ensayo")));
        assertEquals(standIn.server.baseUrl() + "streams/502-1.wav", play(screens, "Primer ensayo").getLocalPlayer().uri);
        main.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> texts(screens, R.id.tv_title).containsAll(Arrays.asList("Jalisco Rock 101", "Rock de Jalisco")));
    }

    @Test
    public void aPodcastOpensOnItsEpisodesAndATappedEpisodePlays() throws Exception {
        View screens = openTab(mainScreen(), R.id.tab_podcasts, R.id.tv_title, "Historias del Centro");

        clickText(screens, "Historias del Centro");
        waitFor(() -> texts(screens, R.id.tv_title).equals(Arrays.asList("El Zócalo", "La Alameda")));
        MediaService2 service = play(screens, "El Zócalo");
        assertEquals(standIn.server.baseUrl() + "streams/501-2.wav", service.getLocalPlayer().uri);
        assertEquals("El Zócalo", service.session.getController().getMetadata().getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
    }

    @Test
    public void aStationPlayedIsAmongTheRecentsAndTheMiniPlayersHeartMakesItAFavourite() throws Exception {
        MainActivity main = mainScreen();
        View screens = main.findViewById(R.id.nav_host_fragment_container);
        waitFor(() -> texts(screens, R.id.tv_title).contains("Noticias Capital"));
        play(screens, "Noticias Capital");
        main.findViewById(R.id.ib_icon_fav).performClick();

        main.binding.bottomNav.setSelectedItemId(R.id.tab_favorites);
        waitFor(() -> texts(main.findViewById(R.id.favorites_list), R.id.tv_title).equals(Arrays.asList("Noticias Capital")));
        assertEquals(Arrays.asList("Noticias Capital"), texts(main.findViewById(R.id.recents_list), R.id.tv_title));
    }

    @Test
    public void theWorldTabListsTheStationsOfAGenre() throws Exception {
        MainActivity main = mainScreen();
        View screens = openTab(main, R.id.tab_world, R.id.region_title, "Stations by genre");

        clickText(screens, "Stations by genre");
        waitFor(() -> texts(screens, R.id.region_title).contains("Pop"));
        clickText(screens, "Pop");
        waitFor(() -> texts(screens, R.id.tv_title).equals(Arrays.asList("Madrid Pop")));
        main.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> texts(screens, R.id.region_title).contains("Pop"));
    }

    @Test
    public void theSettingsShowTheDefaultCountryByName() throws Exception {
        View screens = mainScreen().findViewById(R.id.nav_host_fragment_container);
        clickText(screens, "Settings");
        waitFor(() -> texts(screens, android.R.id.title).contains("Default country"));

        ArrayList<View> title = new ArrayList<>();
        screens.findViewsWithText(title, "Default country", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(Arrays.asList("México"), texts((View) title.get(0).getParent(), android.R.id.summary));
    }

    @Test
    public void theAlarmSetInTheSettingsRingsWithItsStation() throws Exception {
        MainActivity main = mainScreen();
        // What the settings store and schedule for an alarm half an hour from now, with its station.
        com.facebook.appevents.iap.s.F(main, R.string.pref_key_alarm_radio, "1002");
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 30);
        FragmentUtils.scheduleAlarm(main, new HashSet<>(), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), true);

        // The system's alarm clock at that time.
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getScheduledAlarms().stream().max(Comparator.comparingLong(a -> a.getTriggerAtMs())).get().operation.send();
        Activity ringing = AppLauncher.startNext(main, 5000);
        assertTrue(ringing instanceof AlarmActivity);
        MediaService2 service = (MediaService2) AppLauncher.services.get(MediaService2.class);
        waitFor(() -> state(service) == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(standIn.server.baseUrl() + "streams/1002.wav", service.getLocalPlayer().uri);
    }

    /** The main screen after the splash, with the catalogue as the last sync left it. */
    private MainActivity mainScreen() throws Exception {
        MyTunerApi.INSTANCE.updateRadios2(((MainApplication) RuntimeEnvironment.getApplication()).getDatabase(), 1, "countryradios", "1.0", "es");
        return (MainActivity) AppLauncher.startNext(AppLauncher.start(AppLauncher.launcherIntent(null)), 10000);
    }

    /** Selects a tab of the bottom navigation and waits until its screen shows the text in a view with this id. */
    private static View openTab(MainActivity main, int tab, int id, String shown) throws InterruptedException {
        View screens = main.findViewById(R.id.nav_host_fragment_container);
        main.binding.bottomNav.setSelectedItemId(tab);
        waitFor(() -> texts(screens, id).contains(shown));
        return screens;
    }

    /** The user picks Home's first tab, goes to Favourites and comes back to Home, which is still on its first tab. */
    private static void backOnHomesFirstTab(MainActivity main, TabPagerBinding home) throws InterruptedException {
        home.tabs.getTabAt(0).select();
        openTab(main, R.id.tab_favorites, R.id.listTitle, main.getString(R.string.TRANS_HOME_HEADER_FAVORITES));
        main.binding.bottomNav.setSelectedItemId(R.id.tab_nationals);
        TabPagerBinding back = home(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, back.pager.getCurrentItem());
    }

    /** Taps the item with this title and waits until the playback service plays it. */
    private static MediaService2 play(View screens, String title) throws InterruptedException {
        clickText(screens, title);
        MediaService2 service = (MediaService2) AppLauncher.services.get(MediaService2.class);
        waitFor(() -> state(service) == PlaybackStateCompat.STATE_PLAYING);
        return service;
    }

    /** Clicks the view showing this text, as a tap on it reaches the nearest view that takes clicks. */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The first view of this class shown under the view, or null. */
    private static <T extends View> T first(View view, Class<T> cls) {
        if (cls.isInstance(view) && view.isShown()) {
            return cls.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int state(MediaService2 service) {
        return service.session.getController().getPlaybackState().getState();
    }

    /** The Home screen's views, once its tabs have come. */
    private static TabPagerBinding home(MainActivity main) throws InterruptedException {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
        HomeFragment home = (HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        waitFor(() -> home.getBinding().tabs.getTabCount() > 0);
        return home.getBinding();
    }

    /** The texts of the views with this id under the view (none while there is no view), in order. */
    private static List<String> texts(View view, int id) {
        List<String> found = new ArrayList<>();
        if (view != null && view.getId() == id && view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    /** Runs the main looper, letting the clock on by 10 ms at a time, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    // The push token and the suggestions notification.
    @Test
    public void aNewPushTokenReachesTheServersWithTheDevicesRegistrationAndIsKept() throws Exception {
        Activity main = AppLauncher.startNext(AppLauncher.start(AppLauncher.launcherIntent(null)), 10000);
        AppLauncher.deliverPushToken("push-token-1");
        waitFor(() -> "push-token-1".equals(com.facebook.appevents.iap.s.r(main, R.string.pref_key_push_token, "")));

        JsonObject sent = standIn.server.received("v1/push-tokens").get(0).getAsJsonObject();
        assertEquals("push-token-1", sent.get("push_token").getAsString());
        String device = com.facebook.appevents.iap.s.r(main, R.string.pref_key_other_device_token, "");
        assertTrue(!device.isEmpty() && device.equals(sent.get("device_token").getAsString()));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt(main.getString(R.string.pref_key_push_token_app_version), 0));
    }

    @Test
    public void leavingTheAppSchedulesTheSuggestionsWhichPlayATappedStationAndOpenTheApp() throws Exception {
        MainActivity main = mainScreen();
        View screens = main.findViewById(R.id.nav_host_fragment_container);
        waitFor(() -> texts(screens, R.id.tv_title).contains("Noticias Capital"));
        MediaService2 service = play(screens, "Noticias Capital");
        main.findViewById(R.id.ib_icon_fav).performClick();
        clickText(screens, "Jalisco Rock 101");
        waitFor(() -> UserContentRepository.getInstance().getRecents().size() == 2 && UserContentRepository.getInstance().getAll().size() == 1);
        remoteValue("NOTIF_WIDGET_ITEMS", "{\"schedule_delay\": 60, \"pos_1\": \"favorite\", \"pos_2\": \"recent,recent\", \"pos_3\": \"top\", \"pos_4\": \"2001\"}");

        AppLauncher.leave(main);
        Notification shown = showSuggestions(main);
        View content = shown.contentView.apply(main, null);
        assertEquals(Arrays.asList("Noticias Capital", "Jalisco Rock 101", "Capital Pop 98.5", "Madrid Pop"), texts(content, R.id.suggestion_title));

        clickText(content, "Capital Pop 98.5");
        waitFor(() -> service.getLocalPlayer().uri.endsWith("streams/1001.wav") && state(service) == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(null, shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1110));

        showSuggestions(main).contentIntent.send();
        assertTrue(AppLauncher.startNext(main, 5000) instanceof SplashActivity);
    }

    @Test
    public void aNegativeScheduleDelayShowsNoSuggestions() throws Exception {
        MainActivity main = mainScreen();
        remoteValue("NOTIF_WIDGET_ITEMS", "{\"schedule_delay\": -1, \"pos_1\": \"top\"}");
        AppLauncher.leave(main);
        assertTrue(suggestionAlarms(main).isEmpty());

        // An alarm set before the configuration changed still shows nothing, once its broadcast has ended.
        java.util.concurrent.atomic.AtomicBoolean ended = new java.util.concurrent.atomic.AtomicBoolean();
        main.sendOrderedBroadcast(new Intent(main, RecentContentAlarmReceiver.class).setAction("com.tordato.recentcontent.ACTION_SHOW_SUGGESTIONS"),
                null, new android.content.BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        ended.set(true);
                    }
                }, null, Activity.RESULT_OK, null, null);
        waitFor(ended::get);
        assertEquals(null, shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1110));
    }

    /** The system's alarms that show the suggestions. */
    private static List<ShadowAlarmManager.ScheduledAlarm> suggestionAlarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().stream()
                .filter(a -> "com.tordato.recentcontent.ACTION_SHOW_SUGGESTIONS".equals(shadowOf(a.operation).getSavedIntent().getAction()))
                .collect(java.util.stream.Collectors.toList());
    }

    /** Rings the suggestions alarm and waits for its notification. */
    private static Notification showSuggestions(Context context) throws Exception {
        suggestionAlarms(context).get(0).operation.send();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).getNotification(1110) != null);
        return shadowOf(notifications).getNotification(1110);
    }

    // The main screen's consent prompt, remote tooltips and startup check.

    @Test
    public void aFreshInstallShowsTheDataCollectionWarningWhoseContinueHandsOnThePersonalisedAdsChoice() throws Exception {
        MainActivity main = mainScreen();
        android.app.Dialog warning = warning(main);
        TextView message = warning.findViewById(R.id.message);
        ((android.text.Spanned) message.getText()).getSpans(0, message.length(), android.text.style.ClickableSpan.class)[0].onClick(message);
        assertEquals(main.getString(R.string.url_privacy_policy), shadowOf(main.getApplication()).getNextStartedActivity().getDataString());

        // The user chose no personalised ads.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("pref_other_consent_personalized_ads", false).commit();
        warning.findViewById(R.id.btn_continue).performClick();
        waitFor(() -> !warning.isShowing() && Boolean.FALSE.equals(com.tordato.external.signal.ConsentSignals.getStoredConsent(main)));
    }

    @Test
    public void aLaterStartShowsTheWarningAgainOnlyOnceItsIntervalHasPassedSinceTheAnswer() throws Exception {
        MainActivity main = mainScreen();
        warning(main).findViewById(R.id.btn_close).performClick();
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(main).contains("CMP_CONSENT_LAST_ANSWER_TIMESTAMP"));

        main.finish();
        MainActivity soon = (MainActivity) AppLauncher.start(new Intent(main, MainActivity.class));
        home(soon);
        assertEquals(null, soon.getSupportFragmentManager().findFragmentByTag("data_collection_warning"));

        // The answer a day and a minute ago: the prompt's interval (CMP_POPUP_MINUTES, a day) has passed.
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putLong("CMP_CONSENT_LAST_ANSWER_TIMESTAMP", System.currentTimeMillis() - (1440 + 1) * 60000L).commit();
        soon.finish();
        MainActivity later = (MainActivity) AppLauncher.start(new Intent(main, MainActivity.class));
        warning(later);

        // A premium user has no ads to consent to: no prompt however long ago the answer was.
        com.facebook.appevents.iap.s.C(main, R.string.pref_key_other_did_buy_inapp, true);
        later.finish();
        MainActivity premium = (MainActivity) AppLauncher.start(new Intent(main, MainActivity.class));
        home(premium);
        assertEquals(null, premium.getSupportFragmentManager().findFragmentByTag("data_collection_warning"));
    }

    @Test
    public void aRemoteTooltipForThisSessionShowsOverItsHomeTabOnceAndItsTapOpensTheTab() throws Exception {
        MyTunerApi.INSTANCE.updateRadios2(((MainApplication) RuntimeEnvironment.getApplication()).getDatabase(), 1, "countryradios", "1.0", "es");
        Activity splash = AppLauncher.start(AppLauncher.launcherIntent(null));
        // What the remote configuration's server gives for the first and the second session.
        java.lang.reflect.Field activated = FirebaseRemoteConfig.class.getDeclaredField("activated");
        activated.setAccessible(true);
        ((java.util.Map<String, String>) activated.get(FirebaseRemoteConfig.getInstance())).put("TOOLTIPS", "[{\"message\": \"Stories to listen to\", \"showOnSessionNumber\": 1, \"screenType\": {\"type\": \"HOME_TAB\", \"tabName\": \"Podcasts\"}}, "
                + "{\"message\": \"Stations near you\", \"showOnSessionNumber\": 2, \"screenType\": {\"type\": \"HOME_TAB\", \"tabName\": \"Cerca de mí\"}}]");
        MainActivity main = (MainActivity) AppLauncher.startNext(splash, 10000);
        TabPagerBinding home = home(main);

        org.robolectric.shadows.ShadowApplication app = shadowOf(main.getApplication());
        waitFor(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        android.widget.PopupWindow tooltip = app.getLatestPopupWindow();
        assertEquals(Arrays.asList("Podcasts", "Stories to listen to"), texts(tooltip.getContentView()));
        tooltip.getContentView().performClick();
        assertEquals(1, home.pager.getCurrentItem());
        // Away from Home and back on its first tab: the tooltip does not show again.
        backOnHomesFirstTab(main, home);
        assertTrue(app.getLatestPopupWindow() == tooltip && !tooltip.isShowing());

        // A new main screen within two hours, still the first session: its tooltip has shown, the second's waits.
        AppLauncher.close(main);
        waitFor(() -> com.facebook.appevents.iap.s.n(main, R.string.pref_key_other_last_left_app_at, 0L) != 0);
        home((MainActivity) AppLauncher.start(new Intent(main, MainActivity.class)));
        assertTrue(app.getLatestPopupWindow() == tooltip && !tooltip.isShowing());
    }

    @Test
    public void theStartupCheckRunsOnEachResumeAndShowsItsErrorForACopyNotFromTheStore() throws Exception {
        MainActivity main = mainScreen();
        String error = main.getString(R.string.TRANS_STARTUP_ERROR, 4);
        waitFor(() -> shownDialogTexts().contains(error));
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }

        AppLauncher.controllers.get(main).pause().resume();
        waitFor(() -> shownDialogTexts().contains(error));
    }

    /** The data-collection warning over the main screen, once it shows. */
    private static android.app.Dialog warning(MainActivity main) throws InterruptedException {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("data_collection_warning") != null);
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("data_collection_warning")).getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The texts that the dialogs still shown show. */
    private static List<String> shownDialogTexts() {
        List<String> found = new ArrayList<>();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                found.addAll(texts(dialog.getWindow().getDecorView()));
            }
        }
        return found;
    }

    /** The texts of the text views under the view, in order. */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    // The player screen, opened from the mini player.

    @Test
    public void thePlayerShowsTheStationAndItsSongAndActsOnIt() throws Exception {
        // A device with its animations off: here each animation frame moves the clock on, and with it the station's
        // stand-in stream, a two-second tone, which must still play when the player's play resumes it.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        MainActivity main = mainScreen();
        TabPagerBinding home = home(main);
        waitFor(() -> texts(home.pager, R.id.tv_title).size() == 3);
        MediaService2 service = play(home.pager, "Jalisco Rock 101");
        SlidingPlayerActivity player = openPlayer(main, "Jalisco Rock 101");
        ActivitySlidingPlayerBinding views = player.binding;
        waitFor(() -> views.tvSubtitle.getText().toString().equals("Piedra y Sol - Tapatíos"));
        assertEquals("Jalisco Rock 101", views.tvTitle.getText().toString());
        assertEquals(R.drawable.icon_player_pause, shadowOf(views.playButton.getDrawable()).getCreatedFromResId());

        views.playButton.performClick();
        waitFor(() -> state(service) == PlaybackStateCompat.STATE_PAUSED
                && shadowOf(views.playButton.getDrawable()).getCreatedFromResId() == R.drawable.icon_player_play);
        views.playButton.performClick();
        waitFor(() -> state(service) == PlaybackStateCompat.STATE_PLAYING);

        DaoSession db = ((MainApplication) player.getApplication()).getDatabase();
        views.favoriteButton.performClick();
        assertEquals(R.drawable.mytuner_vec_star_filled, shadowOf(views.favoriteButton.getDrawable()).getCreatedFromResId());
        waitFor(() -> UserSelectedEntity.isFavorite(db, RadioStation.getById(db, 1002)));

        views.buyButton.performClick();
        Intent buy = shadowOf(player.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals(player.getString(R.string.url_buy_song, Uri.encode("Tapatíos Piedra y Sol")), buy.getDataString());
        views.shareButton.performClick();
        Intent share = shadowOf(player.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Jalisco Rock 101"));

        views.volumeBar.setProgress(3);
        assertEquals(3, ((AudioManager) player.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));

        views.settingsButton.performClick();
        Activity settings = AppLauncher.startNext(player, 5000);
        assertTrue(settings instanceof SettingsDialogActivity);
        waitFor(() -> texts(settings.getWindow().getDecorView(), android.R.id.title).contains("Alarm"));
        views.closeButton.performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void thePlayersSeekBarMovesTheEpisodeThatPlays() throws Exception {
        MainActivity main = mainScreen();
        View screens = openTab(main, R.id.tab_podcasts, R.id.tv_title, "Rock de Jalisco");
        clickText(screens, "Rock de Jalisco");
        waitFor(() -> texts(screens, R.id.tv_title).contains("Primer ensayo"));
        MediaService2 service = play(screens, "Primer ensayo");
        SlidingPlayerActivity player = openPlayer(main, "Primer ensayo");
        player.binding.playButton.performClick();
        SeekBar bar = player.binding.seekBar;
        waitFor(() -> state(service) == PlaybackStateCompat.STATE_PAUSED && bar.isShown() && bar.getWidth() > 0);

        // The user drags the bar's thumb to nine tenths of the episode.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() * 0.9f, bar.getHeight() / 2f, 0));
        }
        int target = bar.getProgress();
        assertTrue(target > bar.getMax() / 2);
        waitFor(() -> Math.abs(service.session.getController().getPlaybackState().getPosition() - target) < 50);
    }

    @Test
    public void withNothingPlayingThePlayersPlayStartsTheLastStation() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        MyTunerApi.INSTANCE.updateRadios2(app.getDatabase(), 1, "countryradios", "1.0", "es");
        UserSelectedEntity.createRecent(app, app.getDatabase(), RadioStation.getById(app.getDatabase(), 1003));
        // What the Application's start finds when the app starts again: the last station played.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new LoadLastPlayedRadioCoroutine((CountryRadiosApplication) app).execute(continuation));
        MainActivity main = (MainActivity) AppLauncher.startNext(AppLauncher.start(AppLauncher.launcherIntent(null)), 10000);

        SlidingPlayerActivity player = openPlayer(main, "Noticias Capital");
        assertEquals("Noticias Capital", player.binding.tvTitle.getText().toString());
        player.binding.playButton.performClick();
        MediaService2 service = (MediaService2) AppLauncher.services.get(MediaService2.class);
        waitFor(() -> state(service) == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(standIn.server.baseUrl() + "streams/1003.wav", service.getLocalPlayer().uri);
    }

    /** Taps the mini player showing this title and returns the player screen that it opens. */
    private static SlidingPlayerActivity openPlayer(MainActivity main, String title) throws Exception {
        View mini = main.findViewById(R.id.mini_player_container);
        waitFor(() -> texts(mini, R.id.tv_title).contains(title));
        clickText(mini, title);
        return (SlidingPlayerActivity) AppLauncher.startNext(main, 5000);
    }

    // Ads after consent, the player screen's native slot and its promo, remove ads, zaps and sessions.

    @Test
    public void afterConsentThePlayerScreenShowsAnInterstitialWhereTheFrequencyCapAllowsAndCountsIt() throws Exception {
        newAdsProcess();
        // A user who installed the app twenty minutes ago (past the time to the first interstitial), and a cap of one an hour.
        com.facebook.appevents.iap.s.E(RuntimeEnvironment.getApplication(), R.string.pref_key_first_launch_time, System.currentTimeMillis() - 20 * 60000L);
        remoteValue("INTERSTITIAL_FREQUENCY_CAPS", "{\"cap_period\": \"hours\", \"cap_period_value\": 1, \"max_impressions\": 1}");
        MainActivity main = mainScreen();
        Activity player = playAndOpenPlayer(main);

        Activity ad = AppLauncher.startNext(player, 5000);
        assertTrue(ad instanceof com.google.android.gms.ads.AdActivity);
        assertEquals(1L, com.garlano.ituner.ad.stats.AdsRatioStats.totalInterstitials);
        AppLauncher.close(ad);
        // The cap is reached: the player screen opened again shows none.
        AppLauncher.close(player);
        assertEquals(null, AppLauncher.startNext(playAndOpenPlayer(main), 3000));
    }

    @Test
    public void afterConsentThePlayerScreensNativeSlotShowsAnAdAndWhenNothingFillsThePromoWhichOpensItsStoreLink() throws Exception {
        newAdsProcess();
        MainActivity main = mainScreen();
        SlidingPlayerActivity player = playAndOpenPlayer(main);
        waitFor(() -> texts(player.binding.nativeAdContainer, R.id.appinstall_headline).equals(Arrays.asList("Ad")));
        // Its impression paid, as the ads' lifetime value counts it.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(main).getLong("appgen.ads.analytics_ltv_usd", 0) == 1000L);

        AppLauncher.close(player);
        System.setProperty("ads.nofill", "true");
        try {
            SlidingPlayerActivity again = openPlayer(main, "Jalisco Rock 101");
            waitFor(() -> !again.nativeAdView.loading);
            List<String> shown = texts(again.binding.nativeAdContainer, R.id.appinstall_headline);
            com.garlano.ituner.ad.natives.PromoApp promo = Arrays.stream(com.garlano.ituner.ad.natives.PromoApp.APPS)
                    .filter(app -> shown.equals(Arrays.asList(app.name))).findFirst().get();
            clickText(again.binding.nativeAdContainer, promo.name);
            assertEquals(promo.url, shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
        } finally {
            System.clearProperty("ads.nofill");
        }
    }

    @Test
    public void aPremiumUserSeesNoAds() throws Exception {
        newAdsProcess();
        Context app = RuntimeEnvironment.getApplication();
        com.facebook.appevents.iap.s.E(app, R.string.pref_key_first_launch_time, System.currentTimeMillis() - 20 * 60000L);
        com.facebook.appevents.iap.s.C(app, R.string.pref_key_other_did_buy_inapp, true);

        SlidingPlayerActivity player = playAndOpenPlayer(mainScreen());
        assertEquals(0, player.binding.nativeAdContainer.getChildCount());
        assertEquals(null, AppLauncher.startNext(player, 3000));
    }

    @Test
    public void aUserWhoRefusedPersonalisedAdsStillSeesAdsAtALaterStart() throws Exception {
        newAdsProcess();
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // An earlier run: the consent platform answered, and the user refused personalised ads.
        UserMessagingPlatform.getConsentInformation(app).requestConsentInfoUpdate(null, new ConsentRequestParameters.Builder().build(), () -> { }, error -> { });
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(ConsentManager.CONSENT_KEY, false).commit();
        // This start: the stored choice is the outcome at once, as the app's start flow takes it.
        app.consentManager.startConsentFlow();

        SlidingPlayerActivity player = playAndOpenPlayer(mainScreen());
        waitFor(() -> texts(player.binding.nativeAdContainer, R.id.appinstall_headline).equals(Arrays.asList("Ad")));
    }

    @Test
    public void theMiniPlayersRemoveAdsButtonOpensTheOfferWhoseBuyGoesThroughThePurchaseFlowAndLeavesTheUserUnpaid() throws Exception {
        MainActivity main = mainScreen();
        TabPagerBinding home = home(main);
        waitFor(() -> texts(home.pager, R.id.tv_title).size() == 3);
        play(home.pager, "Noticias Capital");
        View removeAds = main.findViewById(R.id.ib_icon_pro);
        waitFor(removeAds::isShown);
        removeAds.performClick();
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BuyPremiumDialog));
        BuyPremiumDialog offer = (BuyPremiumDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BuyPremiumDialog).findFirst().get();

        // No billing key, no store: the offer says the store is unavailable, and hides its Buy, whose click is the purchase flow.
        waitFor(() -> offer.getBinding().errorText.isShown());
        offer.getBinding().button.performClick();
        waitFor(() -> org.robolectric.shadows.ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("SKU pro_upgrade doesn't exist")));
        assertTrue(!((com.airbnb.lottie.network.c) org.slf4j.helpers.h.g_3).z());
    }

    @Test
    public void theFourthStationPlayedLogsTheZappedFourMilestone() throws Exception {
        MainActivity main = mainScreen();
        TabPagerBinding home = home(main);
        waitFor(() -> texts(home.pager, R.id.tv_title).size() == 3);
        android.content.SharedPreferences reported = ((CountryRadiosApplication) main.getApplication()).getFacebookAnalytics().getPrefs().getValue();
        android.content.SharedPreferences plays = PreferenceManager.getDefaultSharedPreferences(main);
        String playsKey = main.getString(R.string.pref_key_other_rater_successfull_plays);
        // A station played twice in a row is one zap.
        List<String> stations = Arrays.asList("Capital Pop 98.5", "Capital Pop 98.5", "Jalisco Rock 101", "Noticias Capital");
        List<Integer> zaps = Arrays.asList(1, 1, 2, 3);
        for (int i = 0; i < stations.size(); i++) {
            int played = plays.getInt(playsKey, 0);
            clickText(home.pager, stations.get(i));
            int zapped = zaps.get(i);
            waitFor(() -> plays.getInt(playsKey, 0) == played + 1 && reported.getInt("FACEBOOK_ZAPPING_COUNTER", 0) == zapped);
            // The play's recent and its zap are stored off the main thread, after the play is counted.
            Thread.sleep(300);
            assertEquals(zapped, reported.getInt("FACEBOOK_ZAPPING_COUNTER", 0));
        }
        assertTrue(!reported.getBoolean("FACEBOOK_REPORTED_FOUR_ZAPPINGS", false));

        View screens = openTab(main, R.id.tab_world, R.id.region_title, "Stations by genre");
        clickText(screens, "Stations by genre");
        waitFor(() -> texts(screens, R.id.region_title).contains("Pop"));
        clickText(screens, "Pop");
        waitFor(() -> texts(screens, R.id.tv_title).equals(Arrays.asList("Madrid Pop")));
        clickText(screens, "Madrid Pop");
        waitFor(() -> reported.getBoolean("FACEBOOK_REPORTED_FOUR_ZAPPINGS", false));
    }

    @Test
    public void aReturnAfterMoreThanTwoHoursStartsANewSessionAndOneWithinTwoHoursDoesNot() throws Exception {
        MainActivity main = mainScreen();
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        String sessions = main.getString(R.string.pref_key_other_sessions_count);
        String leftAt = main.getString(R.string.pref_key_other_last_left_app_at);
        waitFor(() -> prefs.getInt(sessions, 0) == 1);

        returnAfterMoreThanTwoHours(main);
        waitFor(() -> prefs.getInt(sessions, 0) == 2);

        AppLauncher.leave(main);
        waitFor(() -> prefs.getLong(leftAt, 0) != 0);
        AppLauncher.comeBack(main);
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(2, prefs.getInt(sessions, 0));
    }

    /** The user leaves the app and comes back two hours and a second later, which starts a session. */
    private static void returnAfterMoreThanTwoHours(Activity activity) throws InterruptedException {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String leftAt = activity.getString(R.string.pref_key_other_last_left_app_at);
        AppLauncher.leave(activity);
        waitFor(() -> prefs.getLong(leftAt, 0) != 0);
        prefs.edit().putLong(leftAt, prefs.getLong(leftAt, 0) - 7201).commit();
        AppLauncher.comeBack(activity);
        // The new session clears the time of leaving.
        waitFor(() -> prefs.getLong(leftAt, -1) == 0);
    }

    /** Plays a station of Home, unless the mini player shows it, and opens the player screen from the mini player. */
    private static SlidingPlayerActivity playAndOpenPlayer(MainActivity main) throws Exception {
        if (!texts(main.findViewById(R.id.mini_player_container), R.id.tv_title).contains("Jalisco Rock 101")) {
            TabPagerBinding home = home(main);
            waitFor(() -> texts(home.pager, R.id.tv_title).size() == 3);
            play(home.pager, "Jalisco Rock 101");
        }
        return openPlayer(main, "Jalisco Rock 101");
    }

    /** A value of the remote configuration, as a fetch would give it. */
    private static void remoteValue(String key, String value) throws Exception {
        com.google.firebase.remoteconfig.internal.d values = com.google.firebase.remoteconfig.internal.d.c();
        values.b.put(key, value);
        com.google.firebase.remoteconfig.b.e().f_3.d(values);
    }

    /** The ads as a new process starts them: Robolectric keeps the app's statics from one test to the next. */
    private static void newAdsProcess() throws Exception {
        Object[][] fresh = {{"needsConsent", true}, {"mobileAdsInitialized", false}, {"interstitialManager", null},
                {"bannerManager", null}, {"fallbackBannerManager", null}, {"legacyAdLoader", null}, {"appOpenManager", null},
                {"activityCount", 0}, {"bannerLayoutCount", 0}, {"currentActivity", null},
                {"adHostMode", Class.forName("com.garlano.ituner.ad.AdHost").getEnumConstants()[0]}};
        for (Object[] field : fresh) {
            java.lang.reflect.Field f = com.garlano.ituner.ad.AdManager.class.getDeclaredField((String) field[0]);
            f.setAccessible(true);
            f.set(null, field[1]);
        }
    }

    // Links into the app, and the rater.

    @Test
    public void linksNamingStationsPlayThemAndOneThatAddsAFavouriteMakesItOne() throws Exception {
        MainActivity main = linkedMainScreen("com.tordato.radios.mx://radio/1002");
        MediaService2 service = (MediaService2) AppLauncher.services.get(MediaService2.class);
        View mini = main.findViewById(R.id.mini_player_container);
        waitFor(() -> state(service) == PlaybackStateCompat.STATE_PLAYING && texts(mini, R.id.tv_title).equals(Arrays.asList("Jalisco Rock 101")));
        assertTrue(UserContentRepository.getInstance().getAll().isEmpty());

        main.finish();
        View again = linkedMainScreen("com.tordato.radios.mx://radio/1001?add_favorite=1").findViewById(R.id.mini_player_container);
        waitFor(() -> service.getLocalPlayer().uri.endsWith("streams/1001.wav") && texts(again, R.id.tv_title).equals(Arrays.asList("Capital Pop 98.5")));
        waitFor(() -> UserContentRepository.getInstance().getAll().size() == 1);
    }

    @Test
    public void linksOpenAPodcastsEpisodesOrAHomeTabAndOneNamingNoStationPlaysNothing() throws Exception {
        MainActivity none = linkedMainScreen("com.tordato.radios.mx://radio/999999");
        waitFor(() -> none.getAdManager().c != null);
        home(none);
        assertEquals(null, ((MediaService2) AppLauncher.services.get(MediaService2.class)).getPlayable());

        View screens = linkedMainScreen("com.tordato.radios.mx://podcast/502").findViewById(R.id.nav_host_fragment_container);
        waitFor(() -> texts(screens, R.id.tv_title).equals(Arrays.asList("Primer ensayo")));

        MainActivity main = linkedMainScreen("com.tordato.radios.mx://home?tab_key=PODCASTS");
        TabPagerBinding home = home(main);
        waitFor(() -> home.pager.getCurrentItem() == 1);
        // The user's own tab choice stands when they come back to Home.
        backOnHomesFirstTab(main, home);
    }

    @Test
    public void afterItsSessionsAndZapsALaterLaunchShowsTheRaterWhoseRateAsksTheStoreOnce() throws Exception {
        MainActivity main = mainScreen();
        TabPagerBinding home = home(main);
        waitFor(() -> texts(home.pager, R.id.tv_title).size() == 3 && sessions() == 1);
        play(home.pager, "Jalisco Rock 101");
        play(home.pager, "Noticias Capital");
        waitFor(() -> com.facebook.appevents.iap.s.n(main, R.string.pref_key_other_smartphone_zapping_counter, 0L) == 2);

        // The rater's configuration (APP_RATER's defaults) asks for 5 sessions and 2 zaps.
        MainActivity later = relaunch(main);
        assertEquals(null, AppLauncher.startNext(later, 1000));
        for (int session = 2; session <= 5; session++) {
            returnAfterMoreThanTwoHours(later);
            int count = session;
            waitFor(() -> sessions() == count);
        }
        later = relaunch(later);
        Activity rater = AppLauncher.startNext(later, 5000);
        assertTrue(rater instanceof RaterActivity);
        rater.findViewById(R.id.rater_no).performClick();
        assertTrue(rater.isFinishing());
        AppLauncher.controllers.remove(rater).pause().stop().destroy();

        later = relaunch(later);
        Activity again = AppLauncher.startNext(later, 5000);
        again.findViewById(R.id.rater_yes).performClick();
        again.findViewById(R.id.rater_rate).performClick();
        assertEquals("market://details?id=com.tordato.radios.mx", shadowOf(again.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(again.isFinishing());
        AppLauncher.controllers.remove(again).pause().stop().destroy();
        assertEquals(null, AppLauncher.startNext(relaunch(later), 1000));
    }

    /** The main screen that a tapped link opens through the splash, with the catalogue as the last sync left it. */
    private MainActivity linkedMainScreen(String link) throws Exception {
        MyTunerApi.INSTANCE.updateRadios2(((MainApplication) RuntimeEnvironment.getApplication()).getDatabase(), 1, "countryradios", "1.0", "es");
        return (MainActivity) AppLauncher.startNext(AppLauncher.start(AppLauncher.launcherIntent(link)), 10000);
    }

    /** A later launch that resumes the main screen: the system re-creates it from its saved state. */
    private static MainActivity relaunch(MainActivity main) {
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = AppLauncher.controllers.remove(main);
        controller.recreate();
        AppLauncher.controllers.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        return (MainActivity) controller.get();
    }

    /** The sessions that the app has counted. */
    private static int sessions() {
        return ((MainApplication) RuntimeEnvironment.getApplication()).getLottieNetworkClient().l();
    }

    // Sleep timer, equalizer, casting and the stream reports.

    @Test
    @Config(qualifiers = "h2000dp")
    public void aSleepTimerStartedInTheSettingsPlaysItsStationAndStopsPlaybackWhenItEnds() throws Exception {
        MainActivity main = mainScreen();
        // What the settings' duration and radio dialogs store: one minute, with a station chosen.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putInt(main.getString(R.string.pref_key_sleep_timer_duration), 1).commit();
        com.facebook.appevents.iap.s.F(main, R.string.pref_key_sleep_timer_radio, "1003");
        View screens = main.findViewById(R.id.nav_host_fragment_container);
        clickText(screens, "Settings");
        waitFor(() -> texts(screens, android.R.id.title).contains("Sleep timer"));
        // An unpaid user is offered no equalizer.
        assertTrue(!texts(screens, android.R.id.title).contains("Equalizer"));

        CompoundButton timer = rowSwitch(screens, "Sleep timer");
        timer.performClick();
        MediaService2 service = (MediaService2) AppLauncher.services.get(MediaService2.class);
        waitFor(() -> state(service) == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(standIn.server.baseUrl() + "streams/1003.wav", service.getLocalPlayer().uri);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getNotification(3) != null);

        // The system's alarm a minute later.
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm end = shadowOf(alarms).getNextScheduledAlarm();
        long startedAt = com.facebook.appevents.iap.s.n(main, R.string.pref_key_sleep_timer_started_timestamp, 0L);
        assertEquals(startedAt + 60000, end.getTriggerAtMs());
        end.operation.send();
        waitFor(() -> state(service) == PlaybackStateCompat.STATE_STOPPED && !timer.isChecked());
        assertEquals(null, shadowOf(notifications).getNotification(3));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aSleepTimerForTheLastRadioPlaysTheStationPlayedLast() throws Exception {
        MainActivity main = mainScreen();
        View screens = main.findViewById(R.id.nav_host_fragment_container);
        waitFor(() -> texts(screens, R.id.tv_title).contains("Jalisco Rock 101"));
        MediaService2 service = play(screens, "Jalisco Rock 101");
        main.findViewById(R.id.ib_icon_play).performClick();
        waitFor(() -> state(service) == PlaybackStateCompat.STATE_PAUSED);

        // The timer's radio is left at its default, the last radio.
        clickText(screens, "Settings");
        waitFor(() -> texts(screens, android.R.id.title).contains("Sleep timer"));
        rowSwitch(screens, "Sleep timer").performClick();
        waitFor(() -> state(service) == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(standIn.server.baseUrl() + "streams/1002.wav", service.getLocalPlayer().uri);
    }

    @Test
    @Config(qualifiers = "h2000dp", shadows = PresetEqualizer.class)
    public void asPremiumAPresetChosenInTheSettingsIsAppliedToThePlayersEqualizer() throws Exception {
        MainActivity main = mainScreen();
        // Premium, as a purchase leaves it.
        com.facebook.appevents.iap.s.C(main, R.string.pref_key_other_did_buy_inapp, true);
        View screens = main.findViewById(R.id.nav_host_fragment_container);
        clickText(screens, "Settings");
        waitFor(() -> texts(screens, android.R.id.title).contains("Equalizer"));
        Equalizer equalizer = (Equalizer) ((MediaService2) AppLauncher.services.get(MediaService2.class)).getLocalPlayer().effects.b_4;

        choose(screens, "Equalizer", "Rock");
        waitFor(() -> equalizer.getEnabled() && equalizer.getCurrentPreset() == 1);
        choose(screens, "Equalizer", "Off");
        waitFor(() -> !equalizer.getEnabled());
    }

    /** Opens the settings' list entry with this title and taps the item with this text in its dialog. */
    private static void choose(View screens, String title, String item) throws InterruptedException {
        clickText(screens, title);
        // The list's dialog, not the start-up check's error that may show over the main screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).clickFirstItemContainingText(item);
    }

    /** This host's equalizer reports no presets: this one reports three, as a device's does. */
    @Implements(Equalizer.class)
    public static class PresetEqualizer extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            int kind = parameter.order(ByteOrder.nativeOrder()).getInt(0);
            if (kind == Equalizer.PARAM_GET_NUM_OF_PRESETS) {
                return Optional.of(ByteBuffer.allocate(2).order(ByteOrder.nativeOrder()).putShort(0, (short) 3));
            }
            if (kind == Equalizer.PARAM_GET_PRESET_NAME) {
                String name = Arrays.asList("Normal", "Rock", "Jazz").get(parameter.getInt(4)) + "\0";
                return Optional.of(ByteBuffer.wrap(name.getBytes(StandardCharsets.ISO_8859_1)));
            }
            return super.getDefaultParameter(parameter);
        }
    }

    @Test
    public void aStreamThatFailsAndOneThatPlaysAreUploadedAsStreamStatsAtTheNextStart() throws Exception {
        TabPagerBinding home = home(mainScreen());
        waitFor(() -> texts(home.pager, R.id.tv_title).size() == 3);
        // Capital Pop's first stream is HLS, which this host's player refuses; its second plays. Another
        // station's tap ends its playback.
        MediaService2 service = play(home.pager, "Capital Pop 98.5");
        assertEquals(standIn.server.baseUrl() + "streams/1001.wav", service.getLocalPlayer().uri);
        clickText(home.pager, "Jalisco Rock 101");
        waitFor(() -> service.getLocalPlayer().uri.endsWith("1002.wav") && state(service) == PlaybackStateCompat.STATE_PLAYING);

        // The next start's sync uploads them, once the sync of this start has stopped.
        waitFor(() -> shadowOf(AppLauncher.services.get(APISyncService.class)).isStoppedBySelf());
        mainScreen();
        Map<Long, Boolean> streams = new HashMap<>();
        waitFor(() -> {
            standIn.server.received("v1/stats").stream().map(upload -> upload.getAsJsonObject().get("stream_stats"))
                    .filter(stats -> stats != null && stats.isJsonArray()).flatMap(stats -> stats.getAsJsonArray().asList().stream())
                    .forEach(stat -> streams.put(stat.getAsJsonObject().get("stream_id").getAsLong(), stat.getAsJsonObject().get("success").getAsBoolean()));
            return streams.containsKey(10010L) && streams.containsKey(10011L);
        });
        assertEquals(Arrays.asList(false, true), Arrays.asList(streams.get(10010L), streams.get(10011L)));
    }

    @Test
    public void aCastSessionStartedByTheHostMovesThePlayingStationToTheReceiverAndBackWhenItEnds() throws Exception {
        // A device with its animations off: here each animation frame moves the clock on, and with it the receiver's
        // position, where the phone takes the station back; so that stays well inside the stand-in's two-second tone.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        MainActivity main = mainScreen();
        View screens = main.findViewById(R.id.nav_host_fragment_container);
        waitFor(() -> texts(screens, R.id.tv_title).contains("Noticias Capital"));
        MediaService2 service = play(screens, "Noticias Capital");

        // The system's cast dialog: the user chooses a receiver, where the station goes on and the phone stops.
        SessionManager cast = CastContext.getSharedInstance(main).getSessionManager();
        cast.startSession("Living room");
        RemoteMediaClient receiver = cast.getCurrentCastSession().getRemoteMediaClient();
        waitFor(() -> receiver.isPlaying() && state(service) == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(standIn.server.baseUrl() + "streams/1003.wav", receiver.getMediaInfo().getContentId());
        assertTrue(!service.getLocalPlayer().isPlaying());

        // The mini player's pause and play act on the receiver.
        View mini = main.findViewById(R.id.mini_player_container);
        mini.findViewById(R.id.ib_icon_play).performClick();
        waitFor(() -> state(service) == PlaybackStateCompat.STATE_PAUSED && !receiver.isPlaying());
        mini.findViewById(R.id.ib_icon_play).performClick();
        waitFor(() -> state(service) == PlaybackStateCompat.STATE_PLAYING && receiver.isPlaying());

        // The session's end brings the station back to the phone.
        cast.endCurrentSession(true);
        waitFor(() -> service.getLocalPlayer().isPlaying() && state(service) == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(standIn.server.baseUrl() + "streams/1003.wav", service.getLocalPlayer().uri);
    }

    /** The switch in the settings' row (the list's child) with this title. */
    private static CompoundButton rowSwitch(View screens, String title) {
        ArrayList<View> found = new ArrayList<>();
        screens.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        for (View row : found) {
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            if (first(row, CompoundButton.class) != null) {
                return first(row, CompoundButton.class);
            }
        }
        throw new AssertionError("No switch beside " + title);
    }

    // Each row's heart, delete with undo, reorder, search's full results and taps, near me, regions.

    @Test
    public void aSearchWithMoreThanTenStationsShowsMoreWhichListsThemAllAndATappedResultPlays() throws Exception {
        MainActivity main = mainScreen();
        View screens = main.findViewById(R.id.nav_host_fragment_container);
        search(screens, "sol");
        View more = screens.findViewById(R.id.cr_search_list_stations).findViewById(R.id.showMoreResults);
        waitFor(() -> more.getVisibility() == View.VISIBLE);

        more.performClick();
        waitFor(() -> screens.findViewById(R.id.resultsFullList) != null
                && ((RecyclerView) screens.findViewById(R.id.resultsFullList)).getAdapter().getItemCount() == 11);
        first(screens.findViewById(R.id.toolbar), ImageButton.class).performClick();
        waitFor(() -> screens.findViewById(R.id.resultsFullList) == null && first(screens, EditText.class) != null);

        first(screens, EditText.class).setText("rock");
        waitFor(() -> texts(screens, R.id.tv_title).contains("Jalisco Rock 101"));
        MediaService2 service = play(screens, "Jalisco Rock 101");
        assertEquals(standIn.server.baseUrl() + "streams/1002.wav", service.getLocalPlayer().uri);

        // An empty search sends nothing and shows empty lists, not an error.
        first(screens, EditText.class).setText("");
        waitFor(() -> texts(screens, R.id.tv_title).isEmpty());
        ArrayList<View> error = new ArrayList<>();
        screens.findViewsWithText(error, main.getString(R.string.TRANS_NETWORK_ERROR), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(error.stream().noneMatch(View::isShown));
    }

    @Test
    public void theListOrGridChoiceRedrawsEveryListAtOnceSearchIncluded() throws Exception {
        MainActivity main = mainScreen();
        View screens = main.findViewById(R.id.nav_host_fragment_container);
        waitFor(() -> texts(screens, R.id.tv_title).size() == 3);
        clickText(screens, main.getString(R.string.listing_type_list));
        waitFor(() -> count(screens, R.id.ib_icon_fav) == 3);

        // Search lists as rows too; its header's grid redraws them at once, and Home after it.
        search(screens, "capital");
        waitFor(() -> texts(screens, R.id.tv_title).contains("Capital Pop 98.5") && count(screens, R.id.ib_icon_fav) > 0);
        clickText(screens, main.getString(R.string.listing_type_grid));
        waitFor(() -> count(screens, R.id.ib_icon_fav) == 0 && texts(screens, R.id.tv_title).contains("Capital Pop 98.5"));
        main.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> texts(screens, R.id.tv_title).size() == 3 && count(screens, R.id.ib_icon_fav) == 0);
    }

    @Test
    public void aRowsHeartMakesAFavouriteOnHomeNearMeInTheWorldAndInSearch() throws Exception {
        MainActivity main = mainScreen();
        View screens = main.findViewById(R.id.nav_host_fragment_container);
        DaoSession db = ((MainApplication) RuntimeEnvironment.getApplication()).getDatabase();
        waitFor(() -> texts(screens, R.id.tv_title).size() == 3);
        clickText(screens, main.getString(R.string.listing_type_list));
        waitFor(() -> count(screens, R.id.ib_icon_fav) == 3);
        heartOf(screens, "Jalisco Rock 101").performClick();
        home(main).tabs.getTabAt(2).select();
        waitFor(() -> texts(main.findViewById(R.id.rv_list), R.id.tv_title).contains("Noticias Capital"));
        heartOf(main.findViewById(R.id.rv_list), "Noticias Capital").performClick();

        openTab(main, R.id.tab_world, R.id.tv_title, "Madrid Pop");
        heartOf(screens, "Madrid Pop").performClick();

        search(screens, "capital");
        waitFor(() -> texts(screens, R.id.tv_title).contains("Capital Pop 98.5") && count(screens, R.id.ib_icon_fav) > 0);
        heartOf(screens, "Capital Pop 98.5").performClick();
        waitFor(() -> Arrays.stream(new long[]{1001, 1002, 1003, 2001}).allMatch(id -> UserSelectedEntity.isFavorite(db, RadioStation.getById(db, id))));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void aFavouritesHeartDeletesItWithAnUndoAndEditReordersThem() throws Exception {
        DaoSession db = ((MainApplication) RuntimeEnvironment.getApplication()).getDatabase();
        MainActivity main = mainScreen();
        for (long id : new long[]{1001, 1002, 1003}) {
            UserSelectedEntity.createFavoriteAndSync(main, db, RadioStation.getById(db, id));
        }
        View screens = openTab(main, R.id.tab_favorites, R.id.listTitle, main.getString(R.string.TRANS_HOME_HEADER_FAVORITES));
        View favourites = main.findViewById(R.id.favorites_list);
        waitFor(() -> texts(favourites, R.id.tv_title).size() == 3);
        // Edit shows beside Favorites only, the one list whose code handles it.
        assertEquals(Arrays.asList(1, 0, 0), Arrays.asList(count(favourites, R.id.editList),
                count(main.findViewById(R.id.recents_list), R.id.editList), count(main.findViewById(R.id.recommended_list), R.id.editList)));
        clickText(screens, main.getString(R.string.listing_type_list));
        waitFor(() -> count(favourites, R.id.ib_icon_fav) == 3);

        heartOf(favourites, "Jalisco Rock 101").performClick();
        waitFor(() -> !texts(favourites, R.id.tv_title).contains("Jalisco Rock 101"));
        clickText(main.getWindow().getDecorView(), main.getString(R.string.TRANS_FAVORITE_DELETED_UNDO));
        waitFor(() -> texts(favourites, R.id.tv_title).size() == 3);
        List<String> stored = texts(favourites, R.id.tv_title);

        // Edit opens the reorder screen; a drag of the first row onto the second and Save keep that order, Cancel the old.
        main.findViewById(R.id.editList).performClick();
        waitFor(() -> texts(screens.findViewById(R.id.rv_list), R.id.title).size() == 3);
        RecyclerView rows = screens.findViewById(R.id.rv_list);
        new FavoritesItemAnimator().onMove(rows, rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(1));
        screens.findViewById(R.id.save).performClick();
        List<String> reordered = Arrays.asList(stored.get(1), stored.get(0), stored.get(2));
        waitFor(() -> texts(main.findViewById(R.id.favorites_list), R.id.tv_title).equals(reordered));
        main.findViewById(R.id.editList).performClick();
        waitFor(() -> texts(screens.findViewById(R.id.rv_list), R.id.title).size() == 3);
        rows = screens.findViewById(R.id.rv_list);
        new FavoritesItemAnimator().onMove(rows, rows.findViewHolderForAdapterPosition(0), rows.findViewHolderForAdapterPosition(2));
        screens.findViewById(R.id.cancel).performClick();
        waitFor(() -> texts(main.findViewById(R.id.favorites_list), R.id.tv_title).equals(reordered));
    }

    @Test
    public void nearMeListsTheStationsByTheAddressWhenTheLocationIsRefusedElseNearTheDevice() throws Exception {
        MainActivity main = mainScreen();
        home(main).tabs.getTabAt(2).select();
        // The stand-in places this machine's address in Ciudad de México; the hint asks for the location.
        List<String> capital = Arrays.asList("Capital Pop 98.5", "Noticias Capital");
        waitFor(() -> texts(main.findViewById(R.id.rv_list), R.id.tv_title).equals(capital));
        answerNearMeHint(main, false);
        assertTrue(nextStarted(main, Settings.ACTION_APPLICATION_DETAILS_SETTINGS) != null);
        waitFor(() -> texts(main.findViewById(R.id.rv_list), R.id.tv_title).equals(capital));

        AppLauncher.setLocation(20.67, -103.35);
        answerNearMeHint(main, true);
        waitFor(() -> texts(main.findViewById(R.id.rv_list), R.id.tv_title).equals(Arrays.asList("Jalisco Rock 101")));

        // In Ciudad de México, the user takes the location back in the system's settings and gives it again.
        AppLauncher.setLocation(19.43, -99.13);
        shadowOf(main.getApplication()).denyPermissions(LocationHelper.PERMISSIONS);
        openTab(main, R.id.tab_world, R.id.region_title, "Stations by genre");
        openTab(main, R.id.tab_nationals, R.id.tv_title, "Jalisco Rock 101");
        home(main).tabs.getTabAt(2).select();
        answerNearMeHint(main, true);
        waitFor(() -> texts(main.findViewById(R.id.rv_list), R.id.tv_title).equals(capital));
    }

    @Test
    public void localsListsBothRegionsAndEachOpensItsStations() throws Exception {
        MainActivity main = mainScreen();
        View screens = openTab(main, R.id.tab_locals, R.id.region_title, "Jalisco");
        assertEquals(Arrays.asList("Lo más escuchado", "Jalisco"), texts(screens, R.id.region_title));
        clickText(screens, "Jalisco");
        waitFor(() -> texts(screens, R.id.tv_title).equals(Arrays.asList("Jalisco Rock 101")));
        main.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> texts(screens, R.id.region_title).contains("Lo más escuchado"));
        clickText(screens, "Lo más escuchado");
        waitFor(() -> texts(screens, R.id.tv_title).equals(Arrays.asList("Capital Pop 98.5", "Jalisco Rock 101", "Noticias Capital")));
        // A caller's own limit caps a list's stations.
        long listId = ((MainApplication) main.getApplication()).getDatabase().getRadioListDao().queryBuilder()
                .where(com.garlano.mytuner.dataprovider.db.greendao.GDAORadioListDao.Properties.Name.eq("Lo más escuchado")).unique().getId();
        assertEquals(2, com.airbnb.lottie.network.c.s(2, listId).size());
    }

    /** Waits for near me's hint, takes it, and answers the location request that follows. */
    private static void answerNearMeHint(MainActivity main, boolean allow) throws InterruptedException {
        View root = main.getWindow().getDecorView();
        waitFor(() -> !texts(root, com.google.android.material.R.id.snackbar_action).isEmpty());
        clickText(root, main.getString(R.string.TRANS_GENERAL_OK));
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        assertTrue(AppLauncher.answerPermissionRequest(main, nextStarted(main, "android.content.pm.action.REQUEST_PERMISSIONS"), allow));
    }

    /** The next activity that the app asked for with this action, or null. */
    private static Intent nextStarted(Activity activity, String action) {
        Intent next;
        while ((next = shadowOf(activity.getApplication()).getNextStartedActivity()) != null && !action.equals(next.getAction())) {
        }
        return next;
    }

    /** Opens the search from the screen shown and types the text. */
    private static void search(View screens, String text) throws InterruptedException {
        clickText(screens, "Search");
        waitFor(() -> first(screens, EditText.class) != null);
        first(screens, EditText.class).setText(text);
    }

    /** How many views with this id are shown under the view. */
    private static int count(View view, int id) {
        int found = view.getId() == id && view.isShown() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found += count(((ViewGroup) view).getChildAt(i), id);
        }
        return found;
    }

    /** The heart of the row that shows this title. */
    private static View heartOf(View root, String title) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (row.findViewById(R.id.ib_icon_fav) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.ib_icon_fav);
    }
}
