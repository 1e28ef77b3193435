/*
 * Handles a remote media request's result. On success it calls y on the handler reached through
 * the cast player's listener, skipping silently when the listener or its handler is null.
 */
package com.garlano.coreprovider.cast;

import com.criteo.publisher.csm.v;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class PlayStartCallback implements ResultCallback {
    public final CastPlayer player;

    public PlayStartCallback(CastPlayer player) {
        this.player = player;
    }

    public void onResult(Result result) {
        Status s = ((RemoteMediaClient.MediaChannelResult) result).getStatus();
        // A failed status gets no report here, unlike load failures in MediaLoadResultCallback.
        if (s.isSuccess()) {
            v listener = this.player.listener;
            if (listener != null) {
                com.airbnb.lottie.network.d listener0 = (com.airbnb.lottie.network.d) listener.g;
                if (listener0 != null) {
                    listener0.y();
                }
            }
        }
    }
}
