package com.garlano.mytuner.dataprovider.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.datastore.preferences.protobuf.n0;

import com.garlano.ituner.MainApplication;
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOAppPlaybackEvent;
import com.garlano.mytuner.dataprovider.db.greendao.SessionRecord;
import com.garlano.mytuner.dataprovider.db.objects.Country;
import com.garlano.mytuner.dataprovider.db.objects.Radio;
import com.garlano.mytuner.dataprovider.db.objects.Setting;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CatalogueSyncTest {
    private ApiServer server;
    private DaoSession db;

    @Before
    public void startServer() throws IOException {
        Application context = RuntimeEnvironment.getApplication();
        MainApplication app = new MainApplication() {
            {
                attachBaseContext(context);
            }
        };
        server = new ApiServer(Paths.get("stubs/standin/catalogue.json"), "secret", 0);
        System.setProperty("api.base.url", server.baseUrl());
        MyTunerApi.INSTANCE.init(app);
        db = n0.o(app);
    }

    @After
    public void stopServer() {
        System.clearProperty("api.base.url");
        server.stop();
    }

    @Test
    public void syncFillsTheStationsAndTheStatsUploadSendsAndClearsWhatTheTablesHold() {
        MyTunerApi.INSTANCE.updateRadios2(db, Setting.getLong(db, "setting_key.server_timestamp", 0L),
                "countryradios_mx", "1.0", "es");

        Map<Long, Radio> radios = Radio.getByIds(db, Arrays.asList(1001L, 1002L, 2001L));
        assertEquals("Capital Pop 98.5", radios.get(1001L).getTitle());
        assertEquals(2, radios.get(1002L).getUrls().size());
        assertEquals(server.baseUrl() + "streams/1001.wav", radios.get(1001L).getUrls().get(0).getUrl());
        assertEquals(2L, Country.getByCode(db, "ES").getId());
        assertEquals(3, db.getRadioListDetailDao().count());
        assertEquals(1765000000L, Setting.getLong(db, "setting_key.server_timestamp", 0L));

        GDAOAppPlaybackEvent play = new GDAOAppPlaybackEvent();
        play.setRadio(1001);
        play.setStream(10011);
        play.setSuccess(true);
        play.setStart_date("2026-01-01 10:00:00");
        play.setPlay_date("2026-01-01 10:00:02");
        db.getGDAOAppPlaybackEventDao().insert(play);
        db.getSessionDao().insert(new SessionRecord(null, "7", "2026-01-01 10:00:00", true));
        db.getSessionDao().insert(new SessionRecord(null, "7", "2026-01-01 11:00:00", false));

        MyTunerApi.INSTANCE.uploadListeningStats(db, "device-1", "1.0", "countryradios_mx");

        List<com.google.gson.JsonElement> sent = server.received("v1/stats");
        assertEquals(1, sent.size());
        JsonObject upload = sent.get(0).getAsJsonObject();
        JsonObject stream = upload.getAsJsonArray("stream_stats").get(0).getAsJsonObject();
        assertEquals("2026-01-01 10:00:00", stream.get("connecting_date").getAsString());
        assertEquals("2026-01-01 10:00:02", stream.get("start_date").getAsString());
        // A session's start and end rows go out as one play.
        JsonObject session = upload.getAsJsonArray("radio_plays").get(0).getAsJsonObject();
        assertEquals("2026-01-01 11:00:00", session.get("end_date").getAsString());
        assertTrue(db.getStreamStatsDao().loadAll().isEmpty());
        assertTrue(db.getRadioPlaysDao().loadAll().isEmpty());
    }
}
