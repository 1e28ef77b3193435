package com.garlano.mytuner.dataprovider.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;


import androidx.datastore.preferences.protobuf.n0;

import com.garlano.ituner.MainApplication;
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppUsageEvent;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppPlaybackEvent;
import com.garlano.mytuner.dataprovider.db.objects.RadioStation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tordato.radios.mx.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyTunerApiTest {
    @Rule
    public final StandInServer standIn = new StandInServer();
    private MainApplication app;

    @Before
    public void startServer() throws IOException {
        app = (MainApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void registeredDeviceGetsTheHomeTabsOfItsCountry() throws Exception {
        String token = MyTunerApi.INSTANCE.registerDevice("countryradios", "1.0").get(30, TimeUnit.SECONDS).getToken();

        List<HomeTabResponse> tabs = MyTunerApi.INSTANCE.getHomeTabs("countryradios", "MX", "es", token, "AUTO").get(30, TimeUnit.SECONDS).getTabs();
        assertEquals("REGIONAL_APP_COUNTRY_TOP", tabs.get(2).getType());
        assertEquals(Arrays.asList(1001L, 1002L, 1003L), tabs.get(2).getRadios());
        assertEquals("Historias del Centro", tabs.get(3).getPodcasts().get(0).getTitle());
        // A country without tabs of its own gets the default ones.
        assertEquals(3, MyTunerApi.INSTANCE.getHomeTabs("countryradios", "FR", "fr", token, "AUTO").get(30, TimeUnit.SECONDS).getTabs().size());
    }

    @Test
    public void searchFindsStationsAndPodcastsAndTheOpenedResultIsReported() {
        SearchResult result = MyTunerApi.INSTANCE.searchRadiosAndPodcasts("rock", "countryradios", "es", "es_MX", "MX");

        assertEquals(Arrays.asList(1002L), result.radios);
        assertEquals(502, result.podcasts.get(0).getId());
        assertEquals("Tapatíos", result.podcasts.get(0).getAuthor());

        MyTunerApi.INSTANCE.sendSearchFeedback(1, "countryradios", 2, result.title, 502);
        JsonObject feedback = standIn.server.received("v1/search/feedback").get(0).getAsJsonObject();
        assertEquals("podcast", feedback.get("type").getAsString());
        assertEquals(result.title, feedback.get("search_id").getAsString());
    }

    @Test
    public void catalogueSyncStoresTheStationsWithTheirStreams() {
        DaoSession db = n0.o(app);

        MyTunerApi.INSTANCE.updateRadios2(db, 1, "countryradios", "1.0", "es");

        RadioStation station = RadioStation.getById(db, 1002);
        assertEquals("Jalisco Rock 101", station.getTitle());
        // A timestamp from the future is refused with 404, which the sync turns into an Error.
        assertThrows(Error.class, () -> MyTunerApi.INSTANCE.updateRadios2(db, 4_000_000_000L, "countryradios", "1.0", "es"));
    }

    @Test
    public void statsUploadSendsEachSessionOnceAndClearsWhatItSent() {
        DaoSession db = n0.o(app);
        db.getStreamStatsDao().insert(new GDAOAppPlaybackEvent(null, null, null, null, 10011, true, 1001, "100", "160", "101", true, "HOMETAB:TOP"));
        db.getRadioPlaysDao().insert(new GDAOAppUsageEvent(null, "s1", "101", true));
        db.getRadioPlaysDao().insert(new GDAOAppUsageEvent(null, "s1", "160", false));

        MyTunerApi.INSTANCE.uploadListeningStats(db, "device-1", "1.0", "countryradios");

        JsonObject upload = standIn.server.received("v1/stats").get(0).getAsJsonObject();
        assertEquals(10011, upload.getAsJsonArray("stream_stats").get(0).getAsJsonObject().get("stream_id").getAsLong());
        JsonArray sessions = upload.getAsJsonArray("radio_plays");
        assertEquals(1, sessions.size());
        assertEquals("160", sessions.get(0).getAsJsonObject().get("end_date").getAsString());
        assertEquals(0, db.getStreamStatsDao().count());
        assertEquals(0, db.getRadioPlaysDao().count());
    }

    @Test
    public void podcastsOfACountryAndTheEpisodesOfOne() throws Exception {
        List<APIResponse.APIPodcast> podcasts = API.getPodcasts("MX");
        assertEquals(2, podcasts.size());

        List<APIResponse.APIPodcastEpisode> episodes = API.getPodcastEpisodes(501);
        assertEquals("El Zócalo", episodes.get(0).mTitle);
        assertEquals(standIn.server.baseUrl() + "streams/501-2.wav", episodes.get(0).mMediaUrl);
        // An id the server does not know is an error answer: no podcast.
        assertNull(API.getPodcastInfo(999));
        RuntimeException unknown = assertThrows(RuntimeException.class, () -> PodcastLoader.loadPodcast(999L));
        assertTrue(unknown.getMessage().contains("999"));
    }

    @Test
    public void pushTokenIsSentWithTheDeviceToken() throws Exception {
        assertEquals(0, MyTunerApi.INSTANCE.submitStatsEntry("countryradios", "device-1", "push-1").get(30, TimeUnit.SECONDS).getErrorCode());

        JsonObject sent = standIn.server.received("v1/push-tokens").get(0).getAsJsonObject();
        assertEquals("push-1", sent.get("push_token").getAsString());
    }
}
