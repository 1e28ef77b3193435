package androidx.mediarouter.app;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.garlano.ituner.media.service2.connection.ConnectionCallback2;

/**
 * The media controller's callback that hands the session's metadata and playback state to a
 * screen's ConnectionCallback2.
 */
public final class q extends MediaControllerCompat.Callback {

    public final ConnectionCallback2 callback;

    public q(ConnectionCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        callback.onMetadataChanged(metadata);
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        callback.onPlaybackStateChanged(state);
    }
}
