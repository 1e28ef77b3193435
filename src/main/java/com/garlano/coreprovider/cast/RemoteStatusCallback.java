/*
 * Turns each remote media status update into calls on the cast player's listener handler and into
 * changes of its pending-load flag. It does nothing unless casting is enabled with a current
 * session, a listener is set and a media status exists. PLAYING calls u, and PAUSED calls u only
 * when no load is pending. IDLE clears the flag and then, by idle reason, calls q for a finished
 * item or reports a REMOTE PlaybackException with code 0 for an error.
 */
package com.garlano.coreprovider.cast;

import com.criteo.publisher.csm.v;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import timber.log.Timber;

public final class RemoteStatusCallback extends RemoteMediaClient.Callback {
    public final CastPlayer player;

    public RemoteStatusCallback(CastPlayer player) {
        this.player = player;
    }

    public void onStatusUpdated() {
        CastPlayer player = this.player;
        RemoteMediaClient client = player.getRemoteClient();
        if (client != null) {
            v listener = player.listener;
            if (listener != null) {
                MediaStatus status = client.getMediaStatus();
                if (status != null) {
                    int st = status.getPlayerState();
                    // Numbers map as the nested test reads: 0 UNKNOWN, 1 IDLE, 2 PLAYING, 3
                    // PAUSED, 4 BUFFERING, 5 LOADING, and any other value is logged as UNKNOWN;
                    // for example 3 logs PLAYER_STATE_PAUSED.
                    Timber.d("onStatusUpdated() => " + (st != 0 ? st != 1 ? st != 2 ? st != 3 ? st != 4 ? st != 5 ? "UNKNOWN" : "PLAYER_STATE_LOADING" : "PLAYER_STATE_BUFFERING" : "PLAYER_STATE_PAUSED" : "PLAYER_STATE_PLAYING" : "PLAYER_STATE_IDLE" : "PLAYER_STATE_UNKNOWN"));
                    int state = status.getPlayerState();
                    // UNKNOWN clears the pending-load flag and notifies nothing; BUFFERING and
                    // LOADING fall through every branch with no effect.
                    if (state == 0) {
                        player.pendingLoad = false;
                    } else if (state != 1) {
                        v onStatusUpdated = listener;
                        if (state != 2) {
                            // A pause report arriving while CastLoadRunnable's load is in flight
                            // is dropped, since the flag is still set.
                            if (state == 3 && !player.pendingLoad) {
                                com.airbnb.lottie.network.d pauseListener = (com.airbnb.lottie.network.d) onStatusUpdated.g;
                                if (pauseListener != null) {
                                    pauseListener.u();
                                }
                            }
                        } else {
                            com.airbnb.lottie.network.d pauseListener = (com.airbnb.lottie.network.d) onStatusUpdated.g;
                            if (pauseListener != null) {
                                pauseListener.u();
                            }
                        }
                    } else {
                        // Any idle reason ends the pending load, including reasons that trigger no
                        // callback.
                        player.pendingLoad = false;
                        int reason = status.getIdleReason();
                        if (reason != MediaStatus.IDLE_REASON_FINISHED) {
                            // A cancelled item is ignored without a log line or callback.
                            if (reason != MediaStatus.IDLE_REASON_CANCELED) {
                                if (reason != MediaStatus.IDLE_REASON_ERROR) {
                                    Timber.d("idleReason() unknown => " + status.getIdleReason());
                                } else {
                                    Timber.d("idleReason() => IDLE_REASON_ERROR");
                                    v errorListener = player.listener;
                                    if (errorListener != null) {
                                        com.airbnb.lottie.network.d errorHandler = (com.airbnb.lottie.network.d) errorListener.g;
                                        if (errorHandler != null) {
                                            // Unlike a failed load, which passes the status code,
                                            // an idle error reports code 0.
                                            errorHandler.onPlayerError(new androidx.media3.common.PlaybackException("REMOTE", null, 0));
                                        }
                                    }
                                }
                            }
                        } else {
                            Timber.d("idleReason() => IDLE_REASON_FINISHED");
                            v finishListener = player.listener;
                            if (finishListener != null) {
                                com.airbnb.lottie.network.d endTrackFinishedListener = (com.airbnb.lottie.network.d) finishListener.g;
                                if (endTrackFinishedListener != null) {
                                    endTrackFinishedListener.q();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
