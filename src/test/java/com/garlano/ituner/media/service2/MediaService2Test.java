package com.garlano.ituner.media.service2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.datastore.preferences.protobuf.n0;
import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.icy.IcyInfo;

import com.criteo.publisher.adview.l;
import com.google.firebase.crashlytics.internal.persistence.c;
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession;
import com.garlano.mytuner.dataprovider.db.greendao.RadioEntity;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStream;
import com.tordato.countryradios.AppLauncher;
import com.tordato.countryradios.screens.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaSessionRelay.Session.class, MediaSessionRelay.Controller.class, MediaSessionRelay.Controls.class,
        RealTimeAudioTrack.class})
public class MediaService2Test {
    @Rule
    public final StandInServer standIn = new StandInServer();
    private DaoSession db;
    private MediaService2 service;
    private l player;

    @Before
    public void startServerAndService() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        db = n0.o(context);
        AppLauncher.bindServices();
        service = (MediaService2) AppLauncher.services.get(MediaService2.class);
    }

    /** Connects as a screen does, through the app's connection holder. */
    private void connect() throws InterruptedException {
        c connection = new c(RuntimeEnvironment.getApplication(), 1);
        connection.h();
        waitFor(() -> connection.c != null);
        player = (l) connection.c;
    }

    @After
    public void stop() {
        service.onDestroy();
    }

    private void station(long id, String name, String... streamPaths) {
        db.getGDAORadioDao().insertOrReplace(new RadioEntity(id, name, 1, 1, "", true, false, false, "", "", "active"));
        for (int i = 0; i < streamPaths.length; i++) {
            db.getGDAOStreamDao().insertOrReplace(new GDAOStream(id * 10 + i, id, 128, standIn.server.baseUrl() + streamPaths[i], i));
        }
    }

    /**
     * Runs what the main looper holds, then lets the clock on by 10 ms at a time, until the
     * condition holds.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    private int state() {
        PlaybackStateCompat state = player.o();
        return state == null ? PlaybackStateCompat.STATE_NONE : state.getState();
    }

    @Test
    public void mainScreensPlayRequestPlaysTheStationsStreamWithItsSongThenPausesAndResumes() throws Exception {
        station(1001, "Radio Uno", "streams/1001.wav");

        // The main screen's connection, through which the station lists' play requests go.
        MainActivity main = (MainActivity) AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor(() -> main.getAdManager().c != null);
        player = (l) main.getAdManager().c;
        Bundle statistics = new Bundle(1);
        statistics.putString("tordato.STATISTICS", "HOMETAB:top");
        player.q().playFromMediaId("Radio:1001", statistics);
        waitFor(() -> state() == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(standIn.server.baseUrl() + "streams/1001.wav", service.getLocalPlayer().uri);
        assertTrue(service.getLocalPlayer().isPlaying());
        player.q().pause();
        waitFor(() -> state() == PlaybackStateCompat.STATE_PAUSED);
        player.q().play();
        waitFor(() -> state() == PlaybackStateCompat.STATE_PLAYING);

        // The station's song now playing, from the metadata server.
        waitFor(() -> service.getNowPlaying() != null);
        MediaMetadataCompat metadata = player.n();
        assertEquals("Radio Uno", metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        assertTrue(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE).contains(" - "));
    }

    @Test
    public void streamThatFailsFallsBackToTheStationsNextStream() throws InterruptedException {
        // The first "stream" is the catalogue's JSON, which no extractor reads.
        station(1002, "Radio Dos", "api/v1/radios?query=uno", "streams/1002-hq.wav");

        connect();
        player.q().playFromMediaId("Radio:1002", null);
        waitFor(() -> state() == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(standIn.server.baseUrl() + "streams/1002-hq.wav", service.getLocalPlayer().uri);
    }

    @Test
    public void stationWhoseStreamsAllFailEndsInErrorAndPlayTriesItAgain() throws InterruptedException {
        // An HLS stream, which the player here refuses at once, then one that no extractor reads.
        station(1003, "Radio Tres", "live/1003.m3u8", "api/v1/radios?query=tres");
        connect();

        player.q().playFromMediaId("Radio:1003", null);
        waitFor(() -> state() == PlaybackStateCompat.STATE_ERROR);
        assertEquals("Radio Tres", player.n().getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));

        List<Integer> states = new ArrayList<>();
        player.A(new MediaControllerCompat.Callback() {
            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                states.add(state.getState());
            }
        });
        player.q().play();
        waitFor(() -> states.contains(PlaybackStateCompat.STATE_ERROR));
        assertTrue(states.contains(PlaybackStateCompat.STATE_CONNECTING));
    }

    @Test
    public void streamsIcyTitleIsTheSongNowPlayingWhenTheMetadataServerHasNone() throws InterruptedException {
        // The metadata server has no songs for station 1003.
        station(1003, "Radio Tres", "streams/1003.wav");
        connect();
        player.q().playFromMediaId("Radio:1003", null);
        waitFor(() -> state() == PlaybackStateCompat.STATE_PLAYING);

        service.getLocalPlayer().playerListener.onMetadata(
                new Metadata(new IcyInfo(new byte[0], "Piedra y Sol - Tapatios", null)));
        waitFor(() -> "Piedra y Sol - Tapatios".equals(player.n().getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)));
    }

    @Test
    public void podcastsMediaIdDoesNotPlayTheStationOfTheSameNumber() throws InterruptedException {
        station(1001, "Radio Uno", "streams/1001.wav");
        connect();

        player.q().playFromMediaId("Podcast:1001", null);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(PlaybackStateCompat.STATE_NONE, state());
        assertEquals(null, service.getLocalPlayer().uri);
    }
}
