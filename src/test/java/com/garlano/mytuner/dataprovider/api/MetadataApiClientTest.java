package com.garlano.mytuner.dataprovider.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;


import com.garlano.ituner.MainApplication;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MetadataApiClientTest {
    @Rule
    public final StandInServer standIn = new StandInServer();
    private MainApplication app;

    @Before
    public void startServer() throws IOException {
        app = (MainApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void signedRequestGetsTheSongPlayingAtTheTimeAsked() {
        // The station's playlist loops 200 s then 180 s songs, so second 230 falls in the second.
        ApiSessionInfo item = MetadataApiClient.fetchFirstItem("countryradios", "device-1", 1001, 230);

        assertEquals("Camino Real", item.getTitle());
        assertEquals("Marisol Vega", item.getArtist());
        assertEquals(180_000, item.durationMillis());
        assertNull(MetadataApiClient.fetchFirstItem("countryradios", "device-1", 1003, 230));
    }

    @Test
    public void requestSignedWithAnotherKeyIsRefused() {
        MetadataApiClient.initialize(app, "not the app's key");

        ExecutionException refused = assertThrows(ExecutionException.class, () ->
                MetadataApiClient.metadataApi.getMetadata("countryradios", "1001", 230, "device-1").get(30, TimeUnit.SECONDS));

        assertEquals(401, ((HttpException) refused.getCause()).code());
        assertNull(MetadataApiClient.fetchFirstItem("countryradios", "device-1", 1001, 230));
    }
}
