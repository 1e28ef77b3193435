package com.criteo.publisher.csm;

import androidx.media3.common.Player;

import com.garlano.mytunercustomplayer.PlayerAdapter;

/**
 * The remote (cast) player (the app's own code under this name): kind is the cast player whose
 * connection the playback controller watches, g the listener of the player's events. Cast devices
 * are not rebuilt here: the remote player keeps the stream, position and play state that a device
 * would play.
 */
public final class v implements PlayerAdapter {

    public final Object kind;
    public Player.Listener g;

    private String url;
    private boolean playing;
    private long position;

    public v(Object castPlayer) {
        this.kind = castPlayer;
    }

    @Override
    public void start(long seek, boolean resume) {
        if (url == null) {
            throw new IllegalStateException("No stream was set");
        }
        position = Math.max(seek, 0);
        playing = resume;
    }

    @Override
    public void setDataSource(String url, String country, String station, String image) {
        this.url = url;
    }

    @Override
    public boolean isBuffering() {
        return false;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getDuration() {
        return -1;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void play() {
        playing = url != null;
    }

    @Override
    public void reset() {
        url = null;
        playing = false;
        position = 0;
    }

    @Override
    public void seekTo(long seek) {
        position = seek;
    }

    @Override
    public void seekToDefaultPosition() {
        position = 0;
    }

    @Override
    public void setVolume(float volume) {
    }
}
