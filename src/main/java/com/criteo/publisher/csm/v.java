package com.criteo.publisher.csm;

import androidx.media3.common.Player;

import com.garlano.coreprovider.cast.CastLoadRunnable;
import com.garlano.coreprovider.cast.CastMedia;
import com.garlano.coreprovider.cast.CastPlayer;
import com.garlano.coreprovider.cast.CastUtils;
import com.garlano.coreprovider.cast.PlayPauseRunnable;
import com.garlano.coreprovider.cast.PlayStartCallback;
import com.garlano.mytunercustomplayer.PlayerAdapter;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * The remote (cast) player (the app's own code under this name): kind is the cast player whose
 * connection the playback controller watches, g the listener of the player's events. It loads the
 * stream on the cast session's receiver (CastLoadRunnable) and keeps the stream, position and play
 * state it asked for, which is all it has while no cast device is connected.
 */
public final class v implements PlayerAdapter {

    public final Object kind;
    public Player.Listener g;

    private String url;
    private String country;
    private String station;
    private String image;
    private boolean playing;
    private long position;

    public v(CastPlayer castPlayer) {
        this.kind = castPlayer;
        castPlayer.listener = this;
    }

    private CastSession session() {
        CastPlayer castPlayer = (CastPlayer) kind;
        return castPlayer.castEnabled ? castPlayer.castContext.getSessionManager().getCurrentCastSession() : null;
    }

    private RemoteMediaClient client() {
        return ((CastPlayer) kind).getRemoteClient();
    }

    @Override
    public void start(long seek, boolean resume) {
        if (url == null) {
            throw new IllegalStateException("No stream was set");
        }
        position = Math.max(seek, 0);
        playing = resume;
        CastSession session = session();
        if (session != null) {
            CastUtils.runOnMainThread(new CastLoadRunnable((CastPlayer) kind, session, new CastMedia(station, country, image, url), resume, seek));
        }
    }

    @Override
    public void setDataSource(String url, String country, String station, String image) {
        this.url = url;
        this.country = country;
        this.station = station;
        this.image = image;
    }

    /** Loading counts as buffering, as in GoogleCastMediaPlayer. */
    @Override
    public boolean isBuffering() {
        RemoteMediaClient client = client();
        MediaStatus status = client != null ? client.getMediaStatus() : null;
        return status != null && (status.getPlayerState() == MediaStatus.PLAYER_STATE_BUFFERING
                || status.getPlayerState() == MediaStatus.PLAYER_STATE_LOADING);
    }

    @Override
    public long getCurrentPosition() {
        RemoteMediaClient client = client();
        return client != null ? client.getApproximateStreamPosition() : position;
    }

    @Override
    public long getDuration() {
        return -1;
    }

    @Override
    public boolean isPlaying() {
        RemoteMediaClient client = client();
        return client != null ? client.isPlaying() : playing;
    }

    @Override
    public void pause() {
        playing = false;
        RemoteMediaClient client = client();
        if (client != null) {
            CastUtils.runOnMainThread(new PlayPauseRunnable(client, 0));
        }
    }

    @Override
    public void play() {
        playing = url != null;
        RemoteMediaClient client = client();
        if (client != null) {
            client.play().setResultCallback(new PlayStartCallback((CastPlayer) kind));
        }
    }

    @Override
    public void reset() {
        url = null;
        playing = false;
        position = 0;
        RemoteMediaClient client = client();
        if (client != null) {
            client.stop();
        }
    }

    /** The receiver keeps its play state; a done seek is told as a position update (PlayStartCallback). */
    @Override
    public void seekTo(long seek) {
        position = seek;
        seek(new MediaSeekOptions.Builder().setPosition(seek));
    }

    /** To the live edge. */
    @Override
    public void seekToDefaultPosition() {
        position = 0;
        seek(new MediaSeekOptions.Builder().setIsSeekToInfinite(true));
    }

    private void seek(MediaSeekOptions.Builder options) {
        RemoteMediaClient client = client();
        if (client != null) {
            MediaSeekOptions seekOptions = options.setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED).build();
            CastUtils.runOnMainThread(() -> client.seek(seekOptions).setResultCallback(new PlayStartCallback((CastPlayer) kind)));
        }
    }

    @Override
    public void setVolume(float volume) {
    }
}
