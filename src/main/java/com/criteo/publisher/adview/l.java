package com.criteo.publisher.adview;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Merged holder. As a screen's media controller of the playback service's session: A(callback)
 * registers a callback, n() the metadata, o() the playback state, q() the transport controls.
 */
public class l {

    public final MediaControllerCompat controller;

    public l(Context context, MediaSessionCompat.Token token) {
        controller = new MediaControllerCompat(context, token);
    }

    public void A(MediaControllerCompat.Callback callback) {
        if (callback != null) {
            controller.registerCallback(callback);
        }
    }

    public MediaMetadataCompat n() {
        return controller.getMetadata();
    }

    public PlaybackStateCompat o() {
        return controller.getPlaybackState();
    }

    public android.support.v4.media.session.l q() {
        return new android.support.v4.media.session.l(controller.getTransportControls());
    }
}
