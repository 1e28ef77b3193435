/*
 * Receives the result of a remote load started by CastLoadRunnable. On success it clears the
 * player's pending-load flag, calls v and then u on the handler reached through the player's
 * listener, and plays the remote client if autoplay was requested. On failure it reports a
 * PlaybackException tagged REMOTE that carries the status code.
 */
package com.garlano.coreprovider.cast;

import com.criteo.publisher.csm.v;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class MediaLoadResultCallback implements ResultCallback {
    public final CastPlayer player;
    public final MediaLoadOptions options;
    public final RemoteMediaClient client;

    public MediaLoadResultCallback(CastPlayer player, MediaLoadOptions options, RemoteMediaClient client) {
        this.player = player;
        this.options = options;
        this.client = client;
    }

    public void onResult(Result mediaChannelResult) {
        Status status = ((RemoteMediaClient.MediaChannelResult) mediaChannelResult).getStatus();
        CastPlayer player = this.player;
        com.airbnb.lottie.network.d listener;
        if (status.isSuccess()) {
            player.pendingLoad = false;

            // The listener is read afresh for each call, and a null listener or null handler skips
            // that call without failing.
            v listener2 = this.player.listener;
            if (listener2 != null) {
                listener = (com.airbnb.lottie.network.d) listener2.g;
                if (listener != null) {
                    listener.v();
                }
            }

            v playListener = this.player.listener;
            if (playListener != null) {
                listener = (com.airbnb.lottie.network.d) playListener.g;
                if (listener != null) {
                    listener.u();
                }
            }
            MediaLoadOptions options = this.options;

            // play() is issued only after the handler has been notified of the successful load.
            if (options.getAutoplay()) {
                this.client.play();
            }
        } else {
            v errorListener = this.player.listener;
            if (errorListener != null) {
                // The status code becomes the exception's error code, so a failed status with code
                // N reaches the handler as error code N.
                int status2 = status.getStatusCode();
                listener = (com.airbnb.lottie.network.d) errorListener.g;
                if (listener != null) {
                    listener.onPlayerError(new androidx.media3.common.PlaybackException("REMOTE", null, status2));
                }
            }
        }
    }
}
