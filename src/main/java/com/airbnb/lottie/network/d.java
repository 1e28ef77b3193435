/*
 * One class acts as a billing setup listener, a media-service connection callback and a media3
 * player listener. The int a picks the role and b_4 holds the object that role casts and works on.
 * A caller must pair each kind with the matching object, or the casts throw ClassCastException.
 * For kind 14, onEvents turns player events into calls to p, v, q, u and y. Each of these reaches
 * the PlaybackPresenter through the controller's crashReporter and launches a coroutine job on it.
 * Kind 18 copies the media controller's state into a favorites fragment, other kinds report
 * connection to MainActivity, and l, o and d work on preferences of the MainApplication.
 */
package com.airbnb.lottie.network;

import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.garlano.coreprovider.billing.PurchaseChecker;
import com.garlano.coreprovider.billing.QueryInventoryJob;
import com.garlano.ituner.MainApplication;
import com.garlano.ituner.media.player.PlaybackController;
import com.garlano.ituner.media.service2.BufferingChangedJob;
import com.garlano.ituner.media.service2.CompletionJob;
import com.garlano.ituner.media.service2.CoroutineDispatchers;
import com.garlano.ituner.media.service2.PlaybackPresenter;
import com.garlano.ituner.media.service2.PlayPauseChangedJob;
import com.garlano.ituner.media.service2.PlaybackStartedJob;
import com.garlano.ituner.media.service2.PositionUpdateJob;
import com.garlano.ituner.media.service2.PreparedStateJob;
import com.garlano.ituner.media.service2.connection.ConnectionCallback;
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping;
import com.garlano.mytuner.dataprovider.db.objects.Playable;
import com.garlano.mytuner.dataprovider.db.objects.Podcast;
import com.garlano.mytuner.dataprovider.db.objects.RadioStation;
import com.tordato.countryradios.screens.home.favorites.FavoritesFragment2;
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter;
import com.tordato.countryradios.screens.main.MainActivity;
import com.tordato.radios.mx.R;
import com.facebook.appevents.iap.s;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import timber.log.Timber;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Serves several unrelated callback roles; {@code a} selects the role and
 * {@code b_4} holds the object that role works on.
 */
public class d implements BillingClientStateListener, ConnectionCallback, androidx.media3.common.Player.Listener {

    /**
     * Role selector checked by onConnected2, onDisconnected, onEvents, onPlayerError and
     * onMetadata; the billing and preference methods and p, q, u and y ignore it.
     */
    public int a;
    /**
     * Its runtime type depends on a: a WeakReference for kind 18, a PlaybackController for kind
     * 14, and an AtomicBoolean for kind 5.
     */
    public final Object b_4;

    /**
     * Nothing checks that data matches kind; a mismatch only fails later, at the first cast.
     */
    public d(Object data, int kind) {
        a = kind;
        b_4 = data;
    }


    /**
     * Kind 5 keeps an AtomicBoolean seeded with initialValue, so its holder can flip the flag from
     * several threads.
     */
    public d(boolean initialValue) {
        this.a = 5;
        this.b_4 = new AtomicBoolean(initialValue);
    }


    public boolean z(int command, int extras, Bundle extraData) {
        return false;
    }


    /**
     * Reads a counter from the default shared preferences under the key named by a string
     * resource, giving 0 when it was never stored; b_4 must be the MainApplication.
     */
    public int l() {
        MainApplication context = (MainApplication) this.b_4;
        return androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(context.getString(R.string.pref_key_other_sessions_count), 0);
    }

    @Override
    public void onConnected2(com.criteo.publisher.adview.l mediaController) {
        switch (a) {
            case 18:
                // The weak reference lets the fragment be collected while this callback is still
                // registered; once it is gone, the call does nothing.
                Object target = ((WeakReference) b_4).get();
                if (target != null) {
                    FavoritesFragment2 favoritesFragment2 = (FavoritesFragment2) target;
                    PlaybackStateCompat playbackState = mediaController.o();
                    // A null playback state leaves isPlaying false, so the fragment shows nothing
                    // as playing.
                    boolean isPlaying = false;
                    if (playbackState != null) {
                        int state = playbackState.getState();
                        // connecting, buffering and playing all count as playing
                        if (state != 8 && state != 6 && state != 3) {
                            isPlaying = false;
                        } else {
                            isPlaying = true;
                        }
                    }
                    favoritesFragment2.playing = isPlaying;
                    MediaSessionMapping mapping = androidx.versionedparcelable.a_2.g(mediaController.n());
                    // The fields are set before the adapter check, so a fragment without an
                    // adapter still keeps the latest state to use later.
                    favoritesFragment2.sessionMapping = mapping;
                    StationListAdapter adapter = favoritesFragment2.adapter;
                    if (adapter != null) {
                        adapter.updatePlaybackState(isPlaying, mapping);
                    }
                }
                return;
            default:
                Timber.d("onConnected()");
                // Every kind other than 18 lands here, so b_4 must be a MainActivity for those
                // kinds.
                MainActivity.onMediaServiceConnected(((MainActivity) b_4));
                return;
        }
    }

    public boolean o() {
        // Reads the preference flag whose key is the string resource, with false as the default;
        // d() below writes true to the same key.
        return s.h((MainApplication) b_4, R.string.first_session_first_click_complete, false);
    }

    public void d() {
        s.C((MainApplication) b_4, R.string.first_session_first_click_complete, true);
    }

    @Override
    public void onBillingServiceDisconnected() {
        Timber.w("Billing service DISCONNECTED.");
    }

    /**
     * a is not checked here, so b_4 must be a PurchaseChecker whenever this object is registered
     * as a billing listener.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        // A response code of 0 is the billing library's OK code; any other code skips the
        // inventory query.
        if (responseCode == 0) {
            Timber.d("Billing setup SUCCESS. Querying inventory...");
            PurchaseChecker billingManager = (PurchaseChecker) this.b_4;
            CoroutineScope scope = billingManager.getScope();
            // Without a scope the query is silently skipped, and no failure is logged.
            if (scope != null) {
                BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new QueryInventoryJob(billingManager, null));
                return;
            }
            return;
        }
        // Every nonzero code, temporary ones included, is only logged; nothing here retries the
        // setup.
        Timber.e("Billing setup FAILED (responseCode=" + responseCode + "): " + billingResult.getDebugMessage());
    }

    @Override
    public void onDisconnected() {
        switch (a) {
            case 18:
                Object target = ((WeakReference) b_4).get();
                if (target != null) {
                    FavoritesFragment2 favoritesFragment2 = (FavoritesFragment2) target;
                    // Clears the same state that onConnected2() sets for role 18, so the adapter shows
                    // nothing as playing.
                    favoritesFragment2.playing = false;
                    favoritesFragment2.sessionMapping = null;
                    StationListAdapter adapter = favoritesFragment2.adapter;
                    if (adapter != null) {
                        adapter.updatePlaybackState(false, null);
                    }
                }
                return;
            default:
                Timber.d("onDisconnected()");
                return;
        }
    }

    /**
     * Kind 14: the local player's events, handed to the presenter through the jobs below. The
     * first ready state after a stream was handed to the player is its prepared state.
     */
    @Override
    public void onEvents(androidx.media3.common.Player player, androidx.media3.common.Player.Events events) {
        // Only kind 14 handles player events; for other kinds they are dropped.
        if (a != 14) {
            return;
        }
        PlaybackController controller = (PlaybackController) b_4;
        if (events.contains(androidx.media3.common.Player.EVENT_PLAYBACK_STATE_CHANGED)) {
            int state = player.getPlaybackState();
            // Idle is not handled. Buffering calls p(true). Ready calls v() once while a prepare
            // is pending, and p(false) after that. Ended calls q().
            if (state == androidx.media3.common.Player.STATE_BUFFERING) {
                p(true);
            } else if (state == androidx.media3.common.Player.STATE_READY) {
                com.android.billingclient.api.f listener = controller.crashReporter;
                // v() clears pendingPrepare, so for example the first READY after a stream starts
                // calls v(), and a READY after later rebuffering calls p(false).
                if (listener != null && ((PlaybackPresenter) listener.b_4).pendingPrepare != null) {
                    v();
                } else {
                    p(false);
                }
            } else if (state == androidx.media3.common.Player.STATE_ENDED) {
                q();
            }
        }
        // The three checks are separate, so one batch of events can, for instance, report both a
        // state change and a play/pause change.
        if (events.contains(androidx.media3.common.Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
            u();
        }
        if (events.contains(androidx.media3.common.Player.EVENT_POSITION_DISCONTINUITY)) {
            y();
        }
    }

    /** Kind 14: the stream failed, so the presenter tries the next one. */
    @Override
    public void onPlayerError(androidx.media3.common.PlaybackException error) {
        // For kinds other than 14, or when no crashReporter is set, the error is ignored and no
        // next stream is tried.
        com.android.billingclient.api.f listener = a == 14 ? ((PlaybackController) b_4).crashReporter : null;
        if (listener != null) {
            PlaybackPresenter presenter = (PlaybackPresenter) listener.b_4;
            timber.log.Timber.w(error, "Stream failed: %s", presenter.getCurrentStreamUrl());
            // The error type is -1 when the exception is not an ExoPlaybackException; the numeric
            // errorCode is always passed.
            presenter.getMetadataHolder().reporter.reportPlayerError(String.valueOf(error.getMessage()),
                    error instanceof androidx.media3.exoplayer.ExoPlaybackException ? ((androidx.media3.exoplayer.ExoPlaybackException) error).type : -1, error.errorCode);
            // Loading the next stream runs as a coroutine in the presenter's own scope, so the
            // player callback returns at once.
            BuildersKt.launch(presenter, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> presenter.loadNextStream(continuation));
        }
    }

    /** Kind 14: the stream's title changed; it goes to the presenter while it listens. */
    @Override
    public void onMetadata(androidx.media3.common.Metadata metadata) {
        if (a == 14) {
            PlaybackController controller = (PlaybackController) b_4;
            // The metadata object itself is not read; when an event bus is set, the controller
            // subscribes to it again.
            if (controller.eventBus != null) {
                controller.subscribeEvents(controller.eventBus);
            }
        }
    }

    /**
     * Like q, u and y, this casts b_4 to PlaybackController without checking a, so it may only be
     * called on a kind 14 instance; a null crashReporter makes it a no-op.
     */
    public void p(boolean isBuffering) {
        com.android.billingclient.api.f listener = ((PlaybackController) b_4).crashReporter;
        if (listener != null) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            StringBuilder sb = new StringBuilder("onBufferingChanged(");
            sb.append(isBuffering).append(")   playable=");
            PlaybackPresenter controller = (PlaybackPresenter) listener.b_4;
            Playable playable = controller.currentPlayable;
            // Logs the media ID, or "null" when nothing is current, so the crash log shows which
            // item was buffering.
            crashlytics.log(sb.append(playable != null ? playable.getMediaID() : null).toString());
            boolean checked = controller.isFavorite(controller.currentPlayable);
            // The favorite flag is computed here on the callback thread and passed into the job
            // with the buffering flag.
            BuildersKt.launch(controller, CoroutineDispatchers.uiDispatcher, CoroutineStart.DEFAULT,
                    new BufferingChangedJob(controller, isBuffering, checked, null));
        }
    }

    public void v() {
        switch (a) {
            default:
                // A null crashReporter skips the whole step, pendingPrepare included.
                com.android.billingclient.api.f listener = ((PlaybackController) b_4).crashReporter;
                if (listener != null) {
                    PlaybackPresenter controller = (PlaybackPresenter) listener.b_4;
                    Playable playable = controller.currentPlayable;
                    Timber.d("onPrepared()");
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    StringBuilder sb = new StringBuilder("onPrepared() => ");
                    Playable current = controller.currentPlayable;
                    crashlytics.log(sb.append(current != null ? current.getMediaID() : null).toString());
                    // Clearing pendingPrepare marks the prepare as done, so onEvents treats later
                    // READY states as the end of buffering.
                    controller.pendingPrepare = null;
                    controller.getMetadataHolder().reporter.reportWrapperPrepared();
                    // Radio stations and podcasts each log their own success event; any other
                    // Playable type logs none.
                    boolean isRadio = playable instanceof RadioStation;
                    List params = controller.analytics.providers;
                    if (isRadio) {
                        Timber.d("radioPlayStartSuccess()");
                        org.jsoup.helper.b.t(null, "V3_RADIO_PLAY_SUCCESS", params);
                    } else {
                        if (playable instanceof Podcast) {
                            Timber.d("podcastPlayStartSuccess()");
                            org.jsoup.helper.b.t(null, "V3_PODCAST_PLAY_SUCCESS", params);
                        }
                    }
                    PlaybackController player = controller.playbackController;
                    // Duration, position and playing state are read once, so both jobs below get
                    // the same snapshot.
                    long duration = player.getDuration2();
                    long position = player.getPosition();
                    boolean isPlaying = player.isPlaying2();
                    // The started job runs on the default dispatcher and the prepared-state job on
                    // the main dispatcher; they are launched one after the other, and nothing here
                    // makes the first finish before the second runs.
                    BuildersKt.launch(controller, CoroutineDispatchers.defaultDispatcher, CoroutineStart.DEFAULT,
                            new PlaybackStartedJob(controller, playable, null, isPlaying));
                    boolean checked = controller.isFavorite(controller.currentPlayable);
                    BuildersKt.launch(controller, CoroutineDispatchers.mainDispatcher, CoroutineStart.DEFAULT,
                            new PreparedStateJob(isPlaying, controller, duration, checked, position, null));
                }
                return;
        }
    }

    public void q() {
        com.android.billingclient.api.f listener = ((PlaybackController) b_4).crashReporter;
        if (listener != null) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            StringBuilder sb = new StringBuilder("onCompletion()   playable=");
            PlaybackPresenter controller = (PlaybackPresenter) listener.b_4;
            crashlytics.log(sb.append(controller.currentPlayable).toString());
            // The flag is cleared before the completion job is launched, so code reading it
            // already sees playback as stopped.
            controller.isPlaying.set(false);
            BuildersKt.launch(controller, CoroutineDispatchers.defaultDispatcher, CoroutineStart.DEFAULT, new CompletionJob(controller, null));
        }
    }

    public void y() {
        com.android.billingclient.api.f listener = ((PlaybackController) b_4).crashReporter;
        if (listener != null) {
            PlaybackPresenter controller = (PlaybackPresenter) listener.b_4;
            PlaybackController player = controller.playbackController;
            long duration = player.getDuration2();
            long position = player.getPosition();
            boolean isPlaying = player.isPlaying2();
            // The state code is 4 while playing and 5 otherwise; it reaches PositionUpdateJob
            // together with the same isPlaying flag.
            int state = isPlaying ? 4 : 5;
            boolean checked = controller.isFavorite(controller.currentPlayable);
            BuildersKt.launch(controller, CoroutineDispatchers.mainDispatcher, CoroutineStart.DEFAULT,
                    new PositionUpdateJob(controller, state, duration, checked, position, isPlaying, null));
        }
    }

    public void u() {
        PlaybackController player = (PlaybackController) b_4;
        com.android.billingclient.api.f listener = player.crashReporter;
        if (listener != null) {
            // The playing state is read from b_4 directly, whereas v and y read it through the
            // presenter's playbackController.
            boolean isPlaying = player.isPlaying2();
            Timber.d("onPlayPauseChanged() => " + isPlaying);
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            StringBuilder sb = new StringBuilder("onPlayPauseChanged(");
            sb.append(isPlaying).append(")   playable=");
            PlaybackPresenter controller = (PlaybackPresenter) listener.b_4;
            Playable playable = controller.currentPlayable;
            crashlytics.log(sb.append(playable != null ? playable.getMediaID() : null).toString());
            boolean checked = controller.isFavorite(controller.currentPlayable);
            // The play/pause job runs on the UI dispatcher with the favorite flag for the current
            // item, the same as in p.
            BuildersKt.launch(controller, CoroutineDispatchers.uiDispatcher, CoroutineStart.DEFAULT,
                    new PlayPauseChangedJob(controller, isPlaying, checked, null));
        }
    }
}
