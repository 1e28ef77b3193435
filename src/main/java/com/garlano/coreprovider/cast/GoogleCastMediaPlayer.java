/*
 * Drives playback on a Google Cast receiver and reports its state to a single MediaPlayerListener.
 * The constructor starts a repeating init of the shared CastContext on the main thread, spaced 5
 * seconds apart and limited to about 30 seconds. Until init succeeds, getCastSession returns null,
 * so control calls do nothing, position queries return -1 and setDataSource reports an error.
 * setDataSource stops the current media and loads new MediaInfo, and status updates then flow
 * through mOnStatusUpdatedListener to the listener. Commands are posted to the main looper, and
 * isPreparing hides pause updates while a load or live seek is pending.
 */
package com.garlano.coreprovider.cast;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlano.coreprovider.GooglePlayServices;
import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

import timber.log.Timber;

public class GoogleCastMediaPlayer {

    /**
     * onError receives either a Cast status code with reason 0 from a failed load, or 0, 0 when
     * there is no session, no client, or an idle error.
     */
    public interface MediaPlayerListener {
        void onBufferingChanged(boolean isBuffering);

        void onCompletion();

        void onError(int code, int reason);

        void onPlayPauseChanged();

        void onPrepared();

        void onSeekComplete();
    }

    /**
     * Describes one stream. streamUrl must not be null, because guessMimeTypeFromStream requires
     * it. Subtitle is sent as the artist, and imageUrl becomes the single artwork image.
     */
    public static class DataSourceInfo {

        private final String streamUrl;
        private final String title;
        private final String subtitle;
        private final String imageUrl;

        public DataSourceInfo(String streamUrl, String title, String subtitle, String imageUrl) {
            this.streamUrl = streamUrl;
            this.title = title;
            this.subtitle = subtitle;
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Values emitted by SessionListener as the cast session moves through its lifecycle.
     */
    public enum ConnectionStatus {
        NOT_CONNECTED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING
    }

    /**
     * Maps session callbacks onto ConnectionStatus values pushed to one emitter: started and
     * resumed become CONNECTED, starting and resuming become CONNECTING, and ended, start failure
     * and resume failure become NOT_CONNECTED. subscribeConnectionStatus registers it, and
     * disposing that subscription removes it.
     */
    public class SessionListener implements SessionManagerListener<CastSession> {
        @NonNull private final ObservableEmitter<ConnectionStatus> rxEmitter;

        public SessionListener(@NonNull ObservableEmitter<ConnectionStatus> rxEmitter) {
            this.rxEmitter = rxEmitter;
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onSessionEnded(@NonNull CastSession castSession, int error) {
            Timber.d("onSessionEnded() %s", CastStatusCodes.getStatusCodeString(error));
            rxEmitter.onNext(ConnectionStatus.NOT_CONNECTED);
        }

        @Override
        public void onSessionEnding(@NonNull CastSession castSession) {
            Timber.d("onSessionEnding()");
            rxEmitter.onNext(ConnectionStatus.DISCONNECTING);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onSessionResumed(@NonNull CastSession castSession, boolean wasSuspended) {
            Timber.d("onSessionResumed() wasSuspended=%s", wasSuspended);
            rxEmitter.onNext(ConnectionStatus.CONNECTED);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onSessionResumeFailed(@NonNull CastSession castSession, int error) {
            Timber.d("onSessionResumeFailed() %s", CastStatusCodes.getStatusCodeString(error));
            rxEmitter.onNext(ConnectionStatus.NOT_CONNECTED);
            // A failed resume also ends the session and stops casting. endCurrentSession does
            // nothing before init.
            endCurrentSession();
        }

        @Override
        public void onSessionResuming(@NonNull CastSession castSession, @NonNull String sessionId) {
            Timber.d("onSessionResuming()");
            rxEmitter.onNext(ConnectionStatus.CONNECTING);
        }

        @Override
        public void onSessionStarted(@NonNull CastSession castSession, @NonNull String sessionId) {
            Timber.d("onSessionStarted()");
            rxEmitter.onNext(ConnectionStatus.CONNECTED);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onSessionStartFailed(@NonNull CastSession castSession, int error) {
            Timber.d("onSessionFailed() %s", CastStatusCodes.getStatusCodeString(error));
            rxEmitter.onNext(ConnectionStatus.NOT_CONNECTED);
        }

        @Override
        public void onSessionStarting(@NonNull CastSession castSession) {
            Timber.d("onSessionStarting()");
            rxEmitter.onNext(ConnectionStatus.CONNECTING);
        }

        /**
         * Only logs; no status is emitted, so observers see no change during a suspension.
         */
        @Override
        @SuppressWarnings("deprecation")
        public void onSessionSuspended(@NonNull CastSession castSession, int error) {
            Timber.d("onSessionSuspended() received code => %s", error);
            @SuppressWarnings("deprecation") String description;
            // Legacy suspension causes get their own names
            switch (error) {
                case 2256:
                    description = "CAUSE_NETWORK_LOST";
                    break;

                case 2251:
                    description = "CAUSE_SERVICE_DISCONNECTED";
                    break;

                default:
                    description = CastStatusCodes.getStatusCodeString(error);
                    break;
            }
            Timber.d("onSessionSuspended() %s", description);
        }
    }

    private final Context applicationContext;
    /**
     * Stays null until getSharedInstance succeeds. Code reaches it only after checking
     * isInitialized or checking for null.
     */
    private CastContext castContext;
    @Nullable private MediaPlayerListener mListener;
    private final CompositeDisposable rxDisposable;
    /**
     * Set only by initCastContext. It gates getCastSession and endCurrentSession, so every
     * playback command depends on it.
     */
    private boolean isInitialized;
    /**
     * True while retries run and init has not yet succeeded. It decides whether a DynamiteModule
     * loading failure is sent to Crashlytics.
     */
    private boolean isRetryingInit;
    /**
     * Set when setDataSource or seekToDefaultPosition starts. It is cleared by a successful load
     * or seek result, or by an IDLE or UNKNOWN status. While it is true, paused updates are not
     * forwarded.
     */
    private boolean isPreparing;

    /**
     * Keeps only the application context, so no Activity is retained, and starts init at once.
     */
    public GoogleCastMediaPlayer(@NonNull Context context) {
        applicationContext = context.getApplicationContext();
        isRetryingInit = false;
        isInitialized = false;
        this.isPreparing = false;
        this.rxDisposable = new CompositeDisposable();
        rxInitCastContext();
    }

    /**
     * Builds music-track metadata with title, artist and one image, a content type guessed from
     * the URL, and a LIVE or BUFFERED stream type. setDataSource always passes true for isLive.
     */
    private static MediaInfo buildMediaInfo(DataSourceInfo dataSourceInfo, boolean isLive) {
        final String streamTitle = dataSourceInfo.getTitle();
        final String streamSubtitle = dataSourceInfo.getSubtitle();
        final Uri imageUri = Uri.parse(dataSourceInfo.getImageUrl());

        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, streamTitle);
        mediaMetadata.putString(MediaMetadata.KEY_ARTIST, streamSubtitle);
        mediaMetadata.addImage(new WebImage(imageUri));

        String mediaStreamUrl = dataSourceInfo.getStreamUrl();
        Timber.d(new StringBuilder()
                .append("Cast stream: ")
                .append(mediaStreamUrl)
                .append("\nMime type: ")
                .append(guessMimeTypeFromStream(mediaStreamUrl))
                .toString()
        );

        return new MediaInfo.Builder(mediaStreamUrl)
                .setContentType(guessMimeTypeFromStream(mediaStreamUrl))
                .setStreamType(isLive ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(mediaMetadata)
                .build();
    }

    /**
     * A negative startPosition leaves the play position unset, so the receiver uses its default.
     * For example, -1 leaves it unset, while 0 or 5000 is sent as the start position in
     * milliseconds.
     */
    private static MediaLoadOptions buildMediaLoadOptions(boolean playWhenReady, long startPosition) {
        MediaLoadOptions.Builder builder =  new MediaLoadOptions.Builder()
                .setAutoplay(playWhenReady);
        if (startPosition >= 0) {
            builder.setPlayPosition(startPosition);
        }
        return builder.build();
    }

    /**
     * Passes true, so the receiver also stops casting. It is skipped before init, when castContext
     * may be null.
     */
    private void endCurrentSession() {
        if (!isInitialized) {
            return;
        }

        SessionManager manager = castContext.getSessionManager();
        manager.endCurrentSession(true);
    }

    /**
     * Returns null before init or when no session is connected. Every control method reaches the
     * client through here.
     */
    private CastSession getCastSession() {
        return isInitialized ? this.castContext.getSessionManager().getCurrentCastSession() : null;
    }

    @Nullable
    private RemoteMediaClient getRemoteMediaClient() {
        final CastSession castSession = getCastSession();
        return castSession != null ? castSession.getRemoteMediaClient() : null;
    }

    private static String guessMimeTypeFromStream(@NonNull String streamUrl) {
        String url = Uri.parse(streamUrl)
                .buildUpon()
                .clearQuery()
                .toString();

        if (url.endsWith(".mpd")) {
            return "application/dash+xml";

        } else if (url.endsWith(".m3u8")) {
            return "application/vnd.apple.mpegurl";

        } else if (url.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            return "application/vnd.ms-sstr+xml";

        } else if (url.endsWith(".mp3")) {
            return "audio/mp3";

        } else if (url.endsWith(".aac")) {
            return "audio/mp4";
        }

        return "audio/wav";
    }

    /**
     * Never rethrows, so each attempt completes normally and repeatWhen decides whether to try
     * again. On failure it leaves isInitialized false and logs Play services availability to
     * Crashlytics.
     */
    private void initCastContext() {
        try {
            castContext = CastContext.getSharedInstance(applicationContext);
            this.isInitialized = true;
            Timber.d("Cast context is initialized");

        } catch (Exception e) {
            isInitialized = false;

            // The availability lookup is guarded separately, so a failure while reporting cannot
            // escape the init attempt.
            try {
                int playServicesStatus = GooglePlayServices.getAvailabilityResult(applicationContext);
                FirebaseCrashlytics.getInstance().log("Play services current availability for cast is " + playServicesStatus);
            } catch (Throwable ignored) {
                FirebaseCrashlytics.getInstance().log("Could not retrieve play services availability for cast error");
            }

            Timber.e("Error initializing GoogleCastManager (google services is probably being updated)");

            if(!isRetryingInit) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            else if(!(e.getCause() instanceof DynamiteModule.LoadingException)) { // while retrying, Dynamite loading failures are not reported
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Before init, castContext is null and the emitter errors; observeConnectionStatus then
     * resubscribes after 5 seconds. Otherwise one SessionListener is registered for this emitter's
     * lifetime.
     */
    void subscribeConnectionStatus(@NonNull ObservableEmitter<ConnectionStatus> rxEmitter) throws Exception {
        if (castContext == null) {
            NullPointerException e = new NullPointerException("CastContext wasn't initialized yet");
            rxEmitter.onError(e);
            return;
        }

        SessionListener sessionListener = new SessionListener(rxEmitter);

        castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
        // Disposal removes exactly the listener created for this emitter, leaving other
        // subscribers' listeners in place.
        rxEmitter.setDisposable(Disposables.fromRunnable(() ->
                castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class)));
    }

    /**
     * Delays each error by 5 seconds before retryWhen resubscribes, so an early subscriber keeps
     * polling until the context exists, with no retry limit.
     */
    private static ObservableSource delayConnectionStatus(Observable errorHandled) throws Exception {
        return errorHandled.delay(5, TimeUnit.SECONDS);
    }

    /**
     * Unregisters the status callback before stopping, so status updates caused by the stop no
     * longer reach the listener.
     */
    void stopRemoteClient(RemoteMediaClient remoteMediaClient) {
        remoteMediaClient.unregisterCallback(mOnStatusUpdatedListener);
        remoteMediaClient.stop();
    }

    /**
     * Reads the status of the current session's client rather than the client it was registered
     * on. It does nothing without a listener, a client or a status. IDLE and UNKNOWN end
     * preparation, and IDLE also reports completion or error. BUFFERING and LOADING are not
     * forwarded.
     */
    private final RemoteMediaClient.Callback mOnStatusUpdatedListener = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            final RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
            if (mListener == null || remoteMediaClient == null || remoteMediaClient.getMediaStatus() == null) {
                return;
            }

            MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
            Timber.d("onStatusUpdated() => %s", statusCodeToString(mediaStatus));

            switch (mediaStatus.getPlayerState()) {
                case MediaStatus.PLAYER_STATE_PAUSED:
                    if (!isPreparing && mListener != null) {
                        mListener.onPlayPauseChanged();
                    }
                    break;
                case MediaStatus.PLAYER_STATE_PLAYING:
                    if (mListener != null) {
                        mListener.onPlayPauseChanged();
                    }
                    break;
                case MediaStatus.PLAYER_STATE_IDLE:
                    isPreparing = false;
                    processIdleReason(mediaStatus);
                    break;
                case MediaStatus.PLAYER_STATE_UNKNOWN:
                    isPreparing = false;
                    break;
                default:
                    break;
            }
        }
    };

    // Waits 5 seconds before each new initialization attempt
    Publisher retryInitCastContext(long startTime, Flowable errorHandled) throws Exception {
        // Each completed init attempt arrives here as an item. Delaying it by 5 seconds spaces the
        // attempts apart.
        errorHandled = errorHandled.delay(5, TimeUnit.SECONDS);
        // A single item from delayInitRetry triggers another attempt. An empty result emits
        // nothing, so no further attempt is made.
        return errorHandled.flatMap((item) -> delayInitRetry(startTime, item));
    }

    // Repeats until initialized, giving up 30 seconds after the first attempt
    private Publisher delayInitRetry(long startTime, Object item) throws Exception {

        // Set before the next attempt runs, so initCastContext knows it is retrying.
        isRetryingInit = !isInitialized;

        Flowable errorHandled;
        long now = System.currentTimeMillis();

        // Elapsed time counts from the first attempt. Attempts run at about 0, 5, ..., 25 seconds,
        // and the check at about 30 seconds gives up. For example, startTime 1000 and now 31000
        // give 30000, which is at least 30000.
        if (now - startTime >= 30 * 1000) {
            Timber.e("Failed to initialize cast context");
            isRetryingInit = false;
            errorHandled = Flowable.empty();
        } else {
            // The successful attempt also completes. Its delayed item reaches this check 5 seconds
            // later and schedules nothing.
            if (isInitialized) {
                errorHandled = Flowable.empty();
            } else {
                errorHandled = Flowable.just(item);
            }
        }

        return errorHandled;
    }

    /**
     * A finished item calls onCompletion and an error calls onError(0, 0). Canceled and unlisted
     * reasons are not reported to the listener.
     */
    private void processIdleReason(MediaStatus mediaStatus) {
        final int idleReason = mediaStatus.getIdleReason();
        switch (idleReason) {
            case MediaStatus.IDLE_REASON_FINISHED:
                Timber.d("idleReason() => IDLE_REASON_FINISHED");
                if (mListener != null) {
                    mListener.onCompletion();
                }
                break;
            case MediaStatus.IDLE_REASON_CANCELED:
                break;
            case MediaStatus.IDLE_REASON_ERROR:
                Timber.d("idleReason() => IDLE_REASON_ERROR");
                if (mListener != null) {
                    mListener.onError(0, 0);
                }
                break;
            default:
                Timber.d("idleReason() unknown => %s", idleReason);
                break;
        }
    }

    /**
     * Always posts, even on the main thread, so the work runs after the caller returns. Effects
     * such as isPreparing changes therefore happen later.
     */
    private void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * startTime is taken once, so the 30-second limit spans all attempts. The subscription is kept
     * in rxDisposable, which lets release() cancel pending retries.
     */
    private void rxInitCastContext() {
        final long startTime = System.currentTimeMillis();

        rxDisposable.add(Completable.fromRunnable(this::initCastContext)
                .subscribeOn(AndroidSchedulers.mainThread())
                .repeatWhen(completed -> retryInitCastContext(startTime, completed))
                .subscribe());
    }

    /**
     * Registers callbacks, then loads the media. A successful result clears isPreparing and
     * reports prepared plus a play/pause change; a failure reports onError with the Cast status
     * code. Exceptions thrown here are only logged, which leaves isPreparing true with no listener
     * call.
     */
    private void startChromecast(
            final CastSession castSession,
            final RemoteMediaClient remoteMediaClient,
            final MediaInfo mediaInfo,
            final MediaLoadOptions options) {
        try {
            remoteMediaClient.registerCallback(mOnStatusUpdatedListener);
            // Routes messages on the client's namespace to the client.
            castSession.setMessageReceivedCallbacks(remoteMediaClient.getNamespace(), remoteMediaClient);
            remoteMediaClient.load(mediaInfo, options)
                    .setResultCallback(result -> {
                        final Status status = result.getStatus();
                        if (status.isSuccess()) {
                            isPreparing = false;

                            if (mListener != null) {
                                mListener.onPrepared();
                                mListener.onPlayPauseChanged();
                            }

                            // Autoplay is requested in the load options and also by an explicit
                            // play() after a successful load.
                            if (options.getAutoplay()) {
                                remoteMediaClient.play();
                            }
                        } else {
                            // isPreparing stays true here until a later IDLE or UNKNOWN status
                            // clears it.
                            int errorId = status.getStatusCode();

                            if (mListener != null) {
                                mListener.onError(errorId, 0);
                            }
                        }
                    });

        } catch (IllegalArgumentException | IOException | IllegalStateException | SecurityException e) {
            Timber.e(e, e.getMessage());
        }
    }

    /**
     * Used only for logging. Returns null for a null status and "UNKNOWN" for an unlisted state.
     */
    private static String statusCodeToString(MediaStatus mediaStatus) {
        if (mediaStatus == null) {
            return null;
        }
        String result = "UNKNOWN";
        switch (mediaStatus.getPlayerState()) {
            case MediaStatus.PLAYER_STATE_PAUSED:
                result = "PLAYER_STATE_PAUSED";
                break;
            case MediaStatus.PLAYER_STATE_PLAYING:
                result = "PLAYER_STATE_PLAYING";
                break;
            case MediaStatus.PLAYER_STATE_IDLE:
                result = "PLAYER_STATE_IDLE";
                break;
            case MediaStatus.PLAYER_STATE_BUFFERING:
                result = "PLAYER_STATE_BUFFERING";
                break;
            case MediaStatus.PLAYER_STATE_LOADING:
                result = "PLAYER_STATE_LOADING";
                break;
            case MediaStatus.PLAYER_STATE_UNKNOWN:
                result = "PLAYER_STATE_UNKNOWN";
                break;
        }
        return result;
    }

    /**
     * Both getters return milliseconds from the client, or -1 when no client is available.
     */
    public long getCurrentPosition() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            return remoteMediaClient.getApproximateStreamPosition();
        }
        return -1;
    }

    public long getDuration() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            return remoteMediaClient.getStreamDuration();
        }
        return -1;
    }

    /**
     * LOADING also counts as buffering. Returns false with no client, or when no status has
     * arrived yet.
     */
    public boolean isBuffering() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return false;
        }
        MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
        if (mediaStatus == null) {
            return false;
        }

        return mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_BUFFERING
                || mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_LOADING;

    }

    /**
     * BUFFERING and LOADING count as playing, so this is true while a load is under way. PAUSED
     * and IDLE are false.
     */
    public boolean isPlaying() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return false;
        }
        MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
        if (mediaStatus == null) {
            return false;
        }

        return mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING
                || mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_BUFFERING
                || mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_LOADING;
    }

    /**
     * Each subscriber gets its own SessionListener and sees only changes made after it subscribes,
     * not the current state.
     */
    public Observable<GoogleCastMediaPlayer.ConnectionStatus> observeConnectionStatus() {
        return Observable.create(this::subscribeConnectionStatus)
                .subscribeOn(AndroidSchedulers.mainThread())
                .retryWhen(GoogleCastMediaPlayer::delayConnectionStatus);
    }

    public void pause() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            runOnMainThread(remoteMediaClient::pause);
        }
    }

    /**
     * Clears init retries first, and clearing leaves rxDisposable reusable. The session is then
     * ended on the main thread.
     */
    public void release() {
        rxDisposable.clear();
        if (!isInitialized) {
            return;
        }
        runOnMainThread(this::endCurrentSession);
    }

    /**
     * Stops the remote media and unregisters the status callback. No listener events follow until
     * setDataSource registers the callback again.
     */
    public void reset() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            runOnMainThread(() -> stopRemoteClient(remoteMediaClient));
        }
    }

    /**
     * Seeks to an absolute position in milliseconds and keeps the play/pause state. onSeekComplete
     * fires only on success; failures are silent.
     */
    public void seekTo(final long progressMilliseconds) {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            runOnMainThread(() -> {
                MediaSeekOptions seekOptions = new MediaSeekOptions.Builder()
                        .setPosition(progressMilliseconds)
                        .setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED)
                        .setCustomData(null)
                        .build();

                remoteMediaClient.seek(seekOptions)
                        .setResultCallback(result -> {
                            if (result.getStatus().isSuccess()) {
                                if (mListener != null) {
                                    mListener.onSeekComplete();
                                }
                            }
                        });
            });

        }
    }

    /**
     * Seeks to the live edge with isPreparing set, so pauses reported in the meantime are hidden.
     * Only a successful result, or an IDLE or UNKNOWN status, clears the flag.
     */
    public void seekToDefaultPosition() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            runOnMainThread(() -> {
                isPreparing = true;
                MediaSeekOptions seekOptions = new MediaSeekOptions.Builder()
                        .setIsSeekToInfinite(true)
                        .setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED)
                        .setCustomData(null)
                        .build();
                remoteMediaClient.seek(seekOptions)
                        .setResultCallback(result -> {
                            if (result.getStatus().isSuccess()) {
                                isPreparing = false;
                            }
                        });
            });
        }
    }

    /**
     * The session is checked on the calling thread, and a missing session reports onError(0, 0) at
     * once. The rest runs on the main thread, and the media is always sent as a live stream.
     */
    public void setDataSource(
            final DataSourceInfo dataSourceInfo,
            final boolean playWhenReady,
            final long startPosition) {
        final CastSession castSession = getCastSession();
        if (castSession == null) {
            if (mListener != null) {
                mListener.onError(0, 0);
            }
            return;
        }

        // stopRemoteClient unregisters the callback before startChromecast registers it again, so
        // repeated loads do not stack registrations.
        runOnMainThread(() -> {
            isPreparing = true;
            final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (remoteMediaClient != null) {
                stopRemoteClient(remoteMediaClient);
                startChromecast(
                        castSession,
                        remoteMediaClient,
                        buildMediaInfo(dataSourceInfo, true),
                        buildMediaLoadOptions(playWhenReady, startPosition));
            } else {
                // Without a client, preparation ends and the error is reported.
                isPreparing = false;
                if (mListener != null) {
                    mListener.onError(0, 0);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, so only one listener receives events; null silences them.
     */
    public void setMediaListener(@Nullable MediaPlayerListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Asks the client to play. Does nothing when there is no connected session.
     */
    public void start() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            runOnMainThread(remoteMediaClient::play);
        }
    }
}
