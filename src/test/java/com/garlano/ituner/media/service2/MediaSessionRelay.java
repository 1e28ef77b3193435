package com.garlano.ituner.media.service2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.Rating;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part that Robolectric lacks: the system's media session service. It hands a
 * controller's transport controls to the app's one media session, and the session's metadata and
 * playback state to its controllers. Tests (and the start launcher) install its three shadows with
 * {@code @Config(shadows = ...)}.
 */
public final class MediaSessionRelay {

    private static MediaSession.Callback callback;
    private static Handler handler;
    private static final List<MediaController> controllers = new ArrayList<>();
    /** What the session last published, which a controller made later starts from. */
    private static MediaMetadata metadata;
    private static PlaybackState playbackState;

    private static void toSession(Consumer<MediaSession.Callback> call) {
        MediaSession.Callback sessionCallback = callback;
        if (sessionCallback != null) {
            handler.post(() -> call.accept(sessionCallback));
        }
    }

    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {

        @RealObject
        private MediaSession realSession;

        @Override
        @Implementation
        protected void __constructor__(Context context, String tag) {
            super.__constructor__(context, tag);
            controllers.clear();
            metadata = null;
            playbackState = null;
        }

        /** The constructor that the session compat library calls from API 29 on: a new session too. */
        @Implementation(minSdk = 29)
        protected void __constructor__(Context context, String tag, Bundle sessionInfo) {
            Shadow.invokeConstructor(MediaSession.class, realSession, ClassParameter.from(Context.class, context),
                    ClassParameter.from(String.class, tag), ClassParameter.from(Bundle.class, sessionInfo));
            controllers.clear();
            metadata = null;
            playbackState = null;
        }

        @Implementation
        protected void setCallback(MediaSession.Callback sessionCallback, Handler sessionHandler) {
            callback = sessionCallback;
            handler = sessionHandler != null ? sessionHandler : new Handler(Looper.getMainLooper());
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            MediaSessionRelay.metadata = metadata;
            for (MediaController controller : new ArrayList<>(controllers)) {
                shadowOf(controller).executeOnMetadataChanged(metadata);
            }
        }

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            playbackState = state;
            for (MediaController controller : new ArrayList<>(controllers)) {
                shadowOf(controller).executeOnPlaybackStateChanged(state);
            }
        }
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {

        @RealObject
        private MediaController controller;

        @Override
        @Implementation
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            controllers.add(controller);
            setMetadata(metadata);
            setPlaybackState(playbackState);
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class Controls {

        @Implementation
        protected void play() {
            toSession(MediaSession.Callback::onPlay);
        }

        @Implementation
        protected void pause() {
            toSession(MediaSession.Callback::onPause);
        }

        @Implementation
        protected void stop() {
            toSession(MediaSession.Callback::onStop);
        }

        @Implementation
        protected void playFromMediaId(String mediaId, Bundle extras) {
            toSession(sessionCallback -> sessionCallback.onPlayFromMediaId(mediaId, extras));
        }

        @Implementation
        protected void setRating(Rating rating) {
            toSession(sessionCallback -> sessionCallback.onSetRating(rating));
        }

        @Implementation
        protected void seekTo(long position) {
            toSession(sessionCallback -> sessionCallback.onSeekTo(position));
        }
    }
}
