package com.criteo.publisher.csm;

import android.net.Uri;

import androidx.media3.common.Player;

import com.garlano.coreprovider.cast.CastPlayer;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import com.garlano.mytunercustomplayer.PlayerAdapter;

/**
 * The remote (cast) player (the app's own code under this name): kind is the cast player whose
 * connection the playback controller watches, g the listener of the player's events. It plays
 * through the cast session's remote client and keeps the stream, position and play state it asked
 * for, which is all it has while no cast device is connected.
 */
public final class v implements PlayerAdapter {

    public final Object kind;
    public Player.Listener g;

    private String url;
    private String station;
    private String image;
    private boolean playing;
    private long position;

    public v(CastPlayer castPlayer) {
        this.kind = castPlayer;
        castPlayer.listener = this;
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
        RemoteMediaClient client = client();
        if (client != null) {
            MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
            if (station != null) {
                metadata.putString(MediaMetadata.KEY_TITLE, station);
            }
            if (image != null) {
                metadata.addImage(new WebImage(Uri.parse(image)));
            }
            MediaInfo info = new MediaInfo.Builder(url)
                    .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                    .setContentType("audio/mpeg")
                    .setMetadata(metadata)
                    .build();
            ((CastPlayer) kind).pendingLoad = true;
            client.load(new MediaLoadRequestData.Builder().setMediaInfo(info).setAutoplay(resume).setCurrentTime(position).build());
        }
    }

    @Override
    public void setDataSource(String url, String country, String station, String image) {
        this.url = url;
        this.station = station;
        this.image = image;
    }

    @Override
    public boolean isBuffering() {
        return false;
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
            client.pause();
        }
    }

    @Override
    public void play() {
        playing = url != null;
        RemoteMediaClient client = client();
        if (client != null) {
            client.play();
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
