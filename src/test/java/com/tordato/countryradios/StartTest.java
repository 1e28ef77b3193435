package com.tordato.countryradios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlano.ituner.MainApplication;
import com.garlano.ituner.ThirdPartyConsentListener;
import com.garlano.ituner.data.APISyncService;
import com.garlano.ituner.location.FusedLocationRelay;
import com.garlano.ituner.location.LocationHelper;
import com.garlano.ituner.media.service2.MediaService2;
import com.garlano.ituner.media.service2.MediaSessionRelay;
import com.garlano.ituner.media.service2.RealTimeAudioTrack;
import com.garlano.mytuner.dataprovider.api.MyTunerApi;
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppUsageEvent;
import com.garlano.mytuner.dataprovider.db.objects.RadioStation;
import com.garlano.mytuner.dataprovider.db.objects.UserSelectedEntity;
import com.google.gson.JsonObject;
import com.garlano.ituner.ConsentUpdateHandler;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tordato.countryradios.databinding.TabPagerBinding;
import com.tordato.countryradios.screens.home.HomeFragment;
import com.tordato.countryradios.screens.reorderfavorites.FavoritesItemAnimator;
import com.garlano.ituner.application.activities.AlarmActivity;
import com.tordato.countryradios.fragments.FragmentUtils;
import com.tordato.countryradios.screens.main.MainActivity;
import com.tordato.countryradios.screens.player.SlidingPlayerActivity;
import com.tordato.countryradios.screens.splash.SplashActivity;
import com.tordato.radios.mx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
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

        // A tap on the mini player opens the player screen on the same station and song.
        clickText(mini, "Jalisco Rock 101");
        Activity player = AppLauncher.startNext(main, 5000);
        assertTrue(player instanceof SlidingPlayerActivity);
        waitFor(() -> texts(player.getWindow().getDecorView(), R.id.sliding_player_subtitle).equals(texts(mini, R.id.tv_subtitle)));
        assertEquals(Arrays.asList("Jalisco Rock 101"), texts(player.getWindow().getDecorView(), R.id.sliding_player_title));
    }

    @Test
    public void searchFromHomeFindsStationsAndPodcastsByText() throws Exception {
        MainActivity main = mainScreen();
        View screens = main.findViewById(R.id.nav_host_fragment_container);
        clickText(screens, "Search");
        waitFor(() -> first(screens, EditText.class) != null);

        first(screens, EditText.class).setText("rock");
        waitFor(() -> texts(screens, R.id.tv_title).equals(Arrays.asList("Jalisco Rock 101", "Rock de Jalisco")));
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

    // Issue 17: each row's heart, delete with undo, reorder, search's full results and taps, near me, regions.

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
