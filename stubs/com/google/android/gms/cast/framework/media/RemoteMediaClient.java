package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cast framework's remote media client: the receiver's player, which no device
 * gives here. A load fetches the stream's address as a receiver does (an answer other than 2xx is
 * an error); the player's state and position follow the sender's load, play, pause, seek and stop,
 * and each change is told to the callbacks on the main thread.
 */
public class RemoteMediaClient {

    /** Told of each change of the receiver's media status. */
    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }

    /** A request's outcome. */
    public interface MediaChannelResult extends Result {
    }

    /** A request that the receiver answers later: its callback hears the outcome on the main thread. */
    public static final class Request {
        private Status status;
        private ResultCallback<? super MediaChannelResult> callback;

        public void setResultCallback(ResultCallback<? super MediaChannelResult> callback) {
            this.callback = callback;
            deliver();
        }

        void finish(Status status) {
            this.status = status;
            deliver();
        }

        private void deliver() {
            if (status != null && callback != null) {
                ResultCallback<? super MediaChannelResult> answer = callback;
                callback = null;
                MediaChannelResult result = () -> status;
                MAIN.post(() -> answer.onResult(result));
            }
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new ArrayList<>();
    private MediaInfo media;
    private MediaStatus status;
    private long position;
    private long since;
    private long liveSince;

    public void registerCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public String getNamespace() {
        return "urn:x-cast:com.google.cast.media";
    }

    public MediaInfo getMediaInfo() {
        return media;
    }

    public MediaStatus getMediaStatus() {
        return status;
    }

    public boolean isPlaying() {
        return status != null && status.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;
    }

    /** Where the receiver's player is, in ms: the position it began at, plus the time it has played since. */
    public long getApproximateStreamPosition() {
        return position + (isPlaying() ? SystemClock.elapsedRealtime() - since : 0);
    }

    /** The receiver fetches the stream, then plays it (autoplay) or holds it paused at the position asked for. */
    public Request load(MediaInfo mediaInfo, MediaLoadOptions options) {
        Request request = new Request();
        media = mediaInfo;
        position = Math.max(options.getPlayPosition(), 0);
        liveSince = SystemClock.elapsedRealtime() - position;
        change(MediaStatus.PLAYER_STATE_LOADING, 0);
        new Thread(() -> {
            boolean reached;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(mediaInfo.getContentId()).openConnection();
                reached = connection.getResponseCode() / 100 == 2;
                connection.disconnect();
            } catch (Exception e) {
                reached = false;
            }
            boolean ok = reached;
            MAIN.post(() -> {
                if (media != mediaInfo) {
                    request.finish(new Status(CommonStatusCodes.INTERRUPTED));
                } else if (ok) {
                    change(options.getAutoplay() ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED, 0);
                    request.finish(Status.RESULT_SUCCESS);
                } else {
                    media = null;
                    change(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_ERROR);
                    request.finish(new Status(CommonStatusCodes.NETWORK_ERROR));
                }
            });
        }).start();
        return request;
    }

    public Request play() {
        return answer(MediaStatus.PLAYER_STATE_PLAYING);
    }

    public Request pause() {
        return answer(MediaStatus.PLAYER_STATE_PAUSED);
    }

    /** Moves to the position asked for, or to the live edge, keeping the play state. */
    public Request seek(MediaSeekOptions options) {
        Request request = new Request();
        if (media == null) {
            request.finish(new Status(CommonStatusCodes.ERROR));
            return request;
        }
        position = options.isSeekToInfinite() ? SystemClock.elapsedRealtime() - liveSince : options.getPosition();
        since = SystemClock.elapsedRealtime();
        change(status.getPlayerState(), 0);
        request.finish(Status.RESULT_SUCCESS);
        return request;
    }

    public Request stop() {
        if (media != null) {
            media = null;
            change(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_CANCELED);
        }
        Request request = new Request();
        request.finish(Status.RESULT_SUCCESS);
        return request;
    }

    /** Plays or pauses what is loaded; with nothing loaded the request fails. */
    private Request answer(int playerState) {
        Request request = new Request();
        int current = status == null ? MediaStatus.PLAYER_STATE_IDLE : status.getPlayerState();
        if (media == null || current == MediaStatus.PLAYER_STATE_LOADING) {
            request.finish(new Status(CommonStatusCodes.ERROR));
            return request;
        }
        position = getApproximateStreamPosition();
        change(playerState, 0);
        request.finish(Status.RESULT_SUCCESS);
        return request;
    }

    private void change(int playerState, int idleReason) {
        since = SystemClock.elapsedRealtime();
        status = new MediaStatus(playerState, idleReason);
        for (Callback callback : new ArrayList<>(callbacks)) {
            MAIN.post(callback::onStatusUpdated);
        }
    }
}
