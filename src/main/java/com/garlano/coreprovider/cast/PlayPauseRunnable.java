/*
 * Runs one remote command on the given media client: action 0 pauses, and every other value, such
 * as 1 or -1, plays.
 */
package com.garlano.coreprovider.cast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class PlayPauseRunnable implements Runnable {
    public final int action;
    public final RemoteMediaClient client;

    public PlayPauseRunnable(RemoteMediaClient client, int action) {
        this.action = action;
        this.client = client;
    }

    public void run() {
        switch (this.action) {
            case 0:
                this.client.pause();
                break;
            default:
                this.client.play();
                break;
        }
    }
}
