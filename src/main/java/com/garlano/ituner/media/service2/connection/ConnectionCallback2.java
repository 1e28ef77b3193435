package com.garlano.ituner.media.service2.connection;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Hears the playback service's session through a screen's media controller.
 */
public interface ConnectionCallback2 {

    void onMetadataChanged(MediaMetadataCompat metadata);

    void onPlaybackStateChanged(PlaybackStateCompat state);
}
