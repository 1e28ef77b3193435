package com.garlano.mytuner.dataprovider.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.datastore.preferences.protobuf.n0;

import com.garlano.ituner.MainApplication;
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStream;
import com.garlano.mytuner.dataprovider.db.objects.AppPlaybackEvent;
import com.garlano.mytuner.dataprovider.db.objects.AppUsageEvent;
import com.garlano.mytuner.dataprovider.db.objects.Stream;
import com.garlano.mytuner.dataprovider.db.objects.StreamWrapper;
import com.garlano.mytuner.dataprovider.helpers.DateTimeHelpers;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The older event writers (AppPlaybackEvent, AppUsageEvent) and the stats upload share their
 * tables under other column names.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderEventWritersUploadTest {
    @Rule
    public final StandInServer standIn = new StandInServer();
    private DaoSession db;

    @Before
    public void startServer() throws IOException {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        db = n0.o(app);
    }

    @Test
    public void aReportedPlaybackAndSessionGoOutWithConnectingAndPlayingDatesApart() throws InterruptedException {
        db.getGDAOStreamDao().insert(new GDAOStream(10011L, 1001, 128, "http://s/1001", 0));
        StreamWrapper attempt = new StreamWrapper(Stream.get(db, 10011));
        attempt.setStartDateToNow();
        // Dates are sent to the second, so playing begins a second after connecting.
        Thread.sleep(1100);
        attempt.setDidPlay(true);
        attempt.setPlayDateToNow();
        AppPlaybackEvent.reportStreamSuccess(attempt, db, "HOMETAB:TOP");
        AppUsageEvent.createSessionStartupEvent(db, "7", new Date(1_000_000_000_000L));
        AppUsageEvent.createSessionEndEvent(db, "7", new Date(1_000_000_600_000L));

        MyTunerApi.INSTANCE.uploadListeningStats(db, "device-1", "1.0", "countryradios_mx");

        JsonObject upload = standIn.server.received("v1/stats").get(0).getAsJsonObject();
        JsonObject stream = upload.getAsJsonArray("stream_stats").get(0).getAsJsonObject();
        assertEquals(1001, stream.get("radio_id").getAsLong());
        assertEquals(0, AppPlaybackEvent.getAll(db).size());
        // Connecting began when the attempt started; playing began at the play date.
        assertEquals(DateTimeHelpers.formatDateToServer(attempt.getStartDate()),
                stream.get("connecting_date").getAsString());
        assertEquals(DateTimeHelpers.formatDateToServer(attempt.getPlayDate()),
                stream.get("start_date").getAsString());
        JsonObject session = upload.getAsJsonArray("radio_plays").get(0).getAsJsonObject();
        assertEquals("2001-09-09 01:46:40", session.get("start_date").getAsString());
        assertEquals("2001-09-09 01:56:40", session.get("end_date").getAsString());
    }
}
