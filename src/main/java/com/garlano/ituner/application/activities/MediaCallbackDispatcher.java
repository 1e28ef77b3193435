/*
 * Routes media connection callbacks to one of many screens; the variant chosen at construction
 * decides both the type the target is cast to and what gets refreshed. For variants 0 to 12 the
 * target is a WeakReference that is dereferenced on every callback, so a screen that has been
 * collected is skipped rather than kept alive. The default branch of the metadata and playback
 * callbacks instead casts the target directly to the player activity. In most list screens the
 * metadata callback stores a mapping and the playback callback stores a playing flag, and each
 * then hands both stored values to the screen's adapter, so the adapter ends up with the latest of
 * each whichever callback fires last.
 */
package com.garlano.ituner.application.activities;

import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.j0;

import com.garlano.ituner.media.service2.AlarmService;
import com.garlano.ituner.media.service2.connection.ConnectionCallback;
import com.garlano.ituner.media.service2.connection.ConnectionCallback2;
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping;
import com.tordato.countryradios.common.miniplayer.MiniPlayerFragment;
import com.tordato.countryradios.screens.favoritesrecents.FavoritesRecentsFragment;
import com.tordato.countryradios.screens.home.favorites.FavoritesFragment2;
import com.tordato.countryradios.screens.home.nearme.NearMeFragment;
import com.tordato.countryradios.screens.home.recents.RecentsFragment2;
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter;
import com.tordato.countryradios.screens.home.tabitem.HomeTabItemFragment;
import com.tordato.countryradios.screens.player.SlidingPlayerActivity;
import com.tordato.countryradios.screens.podcasts.PodcastDetailFragment;
import com.tordato.countryradios.screens.podcasts.PodcastDetailPresenter;
import com.tordato.countryradios.screens.preferences.PreferencesFragment;
import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment;
import com.tordato.countryradios.screens.search.SearchFragment;
import com.tordato.countryradios.screens.world.WorldPlayablesFragment;
import com.tordato.countryradios.screens.world.filterlist.WorldPlayablesFilterListFragment;
import com.criteo.publisher.adview.l;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public final class MediaCallbackDispatcher implements ConnectionCallback, ConnectionCallback2 {
    /**
     * Selects the branch in every callback. A dispatcher must be built with a number whose branch
     * casts the target to the type actually passed, in every callback it is registered for.
     */
    public final int variant;
    /**
     * A WeakReference to a screen for the numbered branches, or the player activity itself for the
     * default branch of the metadata and playback callbacks; the default branch of the connection
     * callbacks expects a WeakReference to PreferencesFragment.
     */
    public final Object target;

    public MediaCallbackDispatcher(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    private final void ignoreConnection() {}

    private final void ignoreMetadata(MediaMetadataCompat mediaMetadataCompat) {}

    private final void ignorePlaybackState(PlaybackStateCompat playbackStateCompat) {}

    /**
     * List-screen branches store a value derived from the new metadata on the fragment and re-send
     * it to the adapter together with that fragment's stored playing flag. The alarm, mini player
     * and player branches just redraw.
     */
    @Override // com.garlano.ituner.media.service2.connection.ConnectionCallback
    public final void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
        switch (this.variant) {
            case 0: {
                // get() returns null once the activity has been collected, in which case the
                // update is dropped without error.
                AlarmActivity activity = (AlarmActivity) ((WeakReference) this.target).get();
                if (activity != null) {
                    activity.bindStationInfo();
                }
                return;
            }
            case 1: {
                MiniPlayerFragment fragment = (MiniPlayerFragment) ((WeakReference) this.target).get();
                if (fragment != null) {
                    fragment.updateUi();
                }
                return;
            }
            case 2: {
                FavoritesRecentsFragment it = (FavoritesRecentsFragment) ((WeakReference) this.target).get();
                if (it != null) {
                    // The derived value is stored on the fragment before publishListState runs, so
                    // the published state includes it.
                    it.sessionMapping = androidx.versionedparcelable.a_2.g(mediaMetadataCompat);
                    FavoritesRecentsFragment.publishListState(it);
                }
                return;
            }
            case 3: {
                FavoritesFragment2 it = (FavoritesFragment2) ((WeakReference) this.target).get();
                if (it != null) {
                    // The same value is assigned to the fragment and passed on, so the field and
                    // the adapter never disagree after this call.
                    MediaSessionMapping mapping = it.sessionMapping = androidx.versionedparcelable.a_2.g(mediaMetadataCompat);
                    StationListAdapter stationListAdapter = it.adapter;
                    if (stationListAdapter != null) {
                        // playing is the field the playback callback writes, so this re-sends the
                        // last known playing flag with the new mapping; with no adapter yet only
                        // the field changes.
                        stationListAdapter.setPlaybackState(it.playing, mapping);
                    }
                }
                return;
            }
            case 4: {
                NearMeFragment it = (NearMeFragment) ((WeakReference) this.target).get();
                if (it != null) {
                    MediaSessionMapping mapping = it.sessionMapping = androidx.versionedparcelable.a_2.g(mediaMetadataCompat);
                    StationListAdapter stationListAdapter = it.adapter;
                    if (stationListAdapter != null) {
                        // isLocationRequested is where this screen's playback branch keeps its
                        // playing flag, so it is re-sent here as the flag.
                        stationListAdapter.setPlaybackState(it.isLocationRequested, mapping);
                    }
                }
                return;
            }
            case 5: {
                RecentsFragment2 it = (RecentsFragment2) ((WeakReference) this.target).get();
                if (it != null) {
                    MediaSessionMapping mapping = it.sessionMapping = androidx.versionedparcelable.a_2.g(mediaMetadataCompat);
                    StationListAdapter stationListAdapter = it.adapter;
                    if (stationListAdapter != null) {
                        // loaded holds the playing flag that variant 5's playback branch stored.
                        stationListAdapter.setPlaybackState(it.loaded, mapping);
                    }
                }
                return;
            }
            case 6: {
                HomeTabItemFragment it = (HomeTabItemFragment) ((WeakReference) this.target).get();
                if (it != null) {
                    MediaSessionMapping mapping = it.sessionMapping = androidx.versionedparcelable.a_2.g(mediaMetadataCompat);
                    StationListAdapter stationListAdapter = it.adapter;
                    if (stationListAdapter != null) {
                        // loaded here is the home tab fragment's own field, written by variant 6's
                        // playback branch.
                        stationListAdapter.setPlaybackState(it.loaded, mapping);
                    }
                }
                return;
            }
            case 7: {
                PodcastDetailFragment it = (PodcastDetailFragment) ((WeakReference) this.target).get();
                if (it != null) {
                    MediaSessionMapping mapping = it.sessionMapping = androidx.versionedparcelable.a_2.g(mediaMetadataCompat);
                    PodcastDetailPresenter podcastDetailPresenter = it.episodesAdapter;
                    if (podcastDetailPresenter != null) {
                        // Podcast episodes go through the presenter rather than a
                        // StationListAdapter, with hasLoaded as the stored playing flag.
                        podcastDetailPresenter.setPlaybackState(it.hasLoaded, mapping);
                    }
                }
                return;
            }
            // Variant 8 ignores both metadata and playback changes.
            case 8:
                return;
            case 9: {
                RegionDetailFragment it = (RegionDetailFragment) ((WeakReference) this.target).get();
                if (it != null) {
                    // This screen keeps the value in mappingHelper, the same field its playback
                    // branch reads back.
                    MediaSessionMapping mapping = it.mappingHelper = androidx.versionedparcelable.a_2.g(mediaMetadataCompat);
                    StationListAdapter stationListAdapter = it.adapter;
                    if (stationListAdapter != null) {
                        stationListAdapter.setPlaybackState(it.isLoaded, mapping);
                    }
                }
                return;
            }
            case 10: {
                SearchFragment it = (SearchFragment) ((WeakReference) this.target).get();
                if (it != null) {
                    // Search stores the value and leaves the refresh to postPlaybackState instead
                    // of calling an adapter here.
                    it.currentPlayable = androidx.versionedparcelable.a_2.g(mediaMetadataCompat);
                    it.postPlaybackState();
                }
                return;
            }
            case 11: {
                WorldPlayablesFragment it = (WorldPlayablesFragment) ((WeakReference) this.target).get();
                if (it != null) {
                    MediaSessionMapping mapping = it.sessionMapping = androidx.versionedparcelable.a_2.g(mediaMetadataCompat);
                    StationListAdapter stationListAdapter = it.stationsAdapter;
                    if (stationListAdapter != null) {
                        // isReady is the field variant 11's playback branch fills with the playing
                        // flag, and stationsAdapter is the adapter name on this screen.
                        stationListAdapter.setPlaybackState(it.isReady, mapping);
                    }
                }
                return;
            }
            case 12: {
                WorldPlayablesFilterListFragment it = (WorldPlayablesFilterListFragment) ((WeakReference) this.target).get();
                if (it != null) {
                    MediaSessionMapping mapping = it.mediaSessionMapper = androidx.versionedparcelable.a_2.g(mediaMetadataCompat);
                    StationListAdapter stationListAdapter = it.adapter;
                    if (stationListAdapter != null) {
                        // gridEnabled carries the playing flag for this screen, paired with the
                        // mapping kept in mediaSessionMapper.
                        stationListAdapter.setPlaybackState(it.gridEnabled, mapping);
                    }
                }
                return;
            }
            default: {
                // No WeakReference here: the cast is direct, so this dispatcher holds a strong
                // reference to the player activity for as long as it is registered.
                SlidingPlayerActivity activity = (SlidingPlayerActivity) this.target;
                // A metadata change refreshes the controls and action buttons as well as the
                // metadata views.
                activity.updatePlaybackControls();
                activity.updateMetadataViews();
                activity.updateActionButtons();
                return;
            }
        }
    }

    /**
     * Mirror of the metadata callback: each list branch turns the state into a playing flag,
     * stores it on the fragment and sends it to the adapter with the mapping kept from the last
     * metadata callback. Variant 2 alone ignores the argument.
     */
    @Override // com.garlano.ituner.media.service2.connection.ConnectionCallback
    public final void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
        // Connecting, buffering and playing all count as playing
        boolean playing = true;
        // playing starts true and each branch clears it for a null state or any other state code.
        // For example, STATE_PAUSED or STATE_STOPPED gives false, while STATE_BUFFERING gives
        // true.
        switch (this.variant) {
            case 0: {
                AlarmActivity activity = (AlarmActivity) ((WeakReference) this.target).get();
                if (activity != null) {
                    activity.bindStationInfo();
                }
                return;
            }
            case 1: {
                MiniPlayerFragment fragment = (MiniPlayerFragment) ((WeakReference) this.target).get();
                if (fragment != null) {
                    fragment.updateUi();
                }
                return;
            }
            case 2: {
                FavoritesRecentsFragment it = (FavoritesRecentsFragment) ((WeakReference) this.target).get();
                if (it != null) {
                    // Variant 2 reads the state through listHelper's c field rather than using the
                    // argument. When that field is null, nothing is stored or published.
                    com.google.firebase.crashlytics.internal.persistence.c listHelper = it.listHelper;
                    l mediaController = (l) listHelper.c;
                    if (mediaController != null) {
                        PlaybackStateCompat currentState = mediaController.o();
                        if (currentState != null) {
                            int state = currentState.getState();
                            if (state != PlaybackStateCompat.STATE_CONNECTING && state != PlaybackStateCompat.STATE_BUFFERING && state != PlaybackStateCompat.STATE_PLAYING) {
                                playing = false;
                            }
                        } else {
                            playing = false;
                        }
                        // The flag is stored even when false, so a stop also reaches
                        // publishListState.
                        it.isGridPresentation = playing;
                        FavoritesRecentsFragment.publishListState(it);
                    }
                }
                return;
            }
            case 3: {
                FavoritesFragment2 it = (FavoritesFragment2) ((WeakReference) this.target).get();
                if (it != null) {
                    // A null state argument counts as not playing.
                    if (playbackStateCompat != null) {
                        int state = playbackStateCompat.getState();
                        if (state != PlaybackStateCompat.STATE_CONNECTING && state != PlaybackStateCompat.STATE_BUFFERING && state != PlaybackStateCompat.STATE_PLAYING) {
                            playing = false;
                        }
                    } else {
                        playing = false;
                    }
                    // Kept on the fragment so the next metadata callback can re-send it alongside
                    // the new mapping.
                    it.playing = playing;
                    StationListAdapter stationListAdapter = it.adapter;
                    if (stationListAdapter != null) {
                        // Pairs the new flag with whatever mapping the last metadata callback
                        // stored; before any metadata has arrived, that is the field's initial
                        // value.
                        stationListAdapter.setPlaybackState(playing, it.sessionMapping);
                    }
                }
                return;
            }
            case 4: {
                NearMeFragment it = (NearMeFragment) ((WeakReference) this.target).get();
                if (it != null) {
                    if (playbackStateCompat != null) {
                        int state = playbackStateCompat.getState();
                        if (state != PlaybackStateCompat.STATE_CONNECTING && state != PlaybackStateCompat.STATE_BUFFERING && state != PlaybackStateCompat.STATE_PLAYING) {
                            playing = false;
                        }
                    } else {
                        playing = false;
                    }
                    // Same rule as variant 3, but this screen stores the flag in
                    // isLocationRequested.
                    it.isLocationRequested = playing;
                    StationListAdapter stationListAdapter = it.adapter;
                    if (stationListAdapter != null) {
                        stationListAdapter.setPlaybackState(playing, it.sessionMapping);
                    }
                }
                return;
            }
            case 5: {
                RecentsFragment2 it = (RecentsFragment2) ((WeakReference) this.target).get();
                if (it != null) {
                    if (playbackStateCompat != null) {
                        int state = playbackStateCompat.getState();
                        if (state != PlaybackStateCompat.STATE_CONNECTING && state != PlaybackStateCompat.STATE_BUFFERING && state != PlaybackStateCompat.STATE_PLAYING) {
                            playing = false;
                        }
                    } else {
                        playing = false;
                    }
                    // Variant 5 keeps the flag in loaded, which its metadata branch passes back to
                    // the adapter.
                    it.loaded = playing;
                    StationListAdapter stationListAdapter = it.adapter;
                    if (stationListAdapter != null) {
                        stationListAdapter.setPlaybackState(playing, it.sessionMapping);
                    }
                }
                return;
            }
            case 6: {
                HomeTabItemFragment it = (HomeTabItemFragment) ((WeakReference) this.target).get();
                if (it != null) {
                    if (playbackStateCompat != null) {
                        int state = playbackStateCompat.getState();
                        if (state != PlaybackStateCompat.STATE_CONNECTING && state != PlaybackStateCompat.STATE_BUFFERING && state != PlaybackStateCompat.STATE_PLAYING) {
                            playing = false;
                        }
                    } else {
                        playing = false;
                    }
                    it.loaded = playing;
                    StationListAdapter stationListAdapter = it.adapter;
                    if (stationListAdapter != null) {
                        stationListAdapter.setPlaybackState(playing, it.sessionMapping);
                    }
                }
                return;
            }
            case 7: {
                PodcastDetailFragment it = (PodcastDetailFragment) ((WeakReference) this.target).get();
                if (it != null) {
                    if (playbackStateCompat != null) {
                        int state = playbackStateCompat.getState();
                        if (state != PlaybackStateCompat.STATE_CONNECTING && state != PlaybackStateCompat.STATE_BUFFERING && state != PlaybackStateCompat.STATE_PLAYING) {
                            playing = false;
                        }
                    } else {
                        playing = false;
                    }
                    // The podcast screen's flag goes to hasLoaded and is sent through the episodes
                    // presenter.
                    it.hasLoaded = playing;
                    PodcastDetailPresenter podcastDetailPresenter = it.episodesAdapter;
                    if (podcastDetailPresenter != null) {
                        podcastDetailPresenter.setPlaybackState(playing, it.sessionMapping);
                    }
                }
                return;
            }
            case 8:
                return;
            case 9: {
                RegionDetailFragment it = (RegionDetailFragment) ((WeakReference) this.target).get();
                if (it != null) {
                    if (playbackStateCompat != null) {
                        int state = playbackStateCompat.getState();
                        if (state != PlaybackStateCompat.STATE_CONNECTING && state != PlaybackStateCompat.STATE_BUFFERING && state != PlaybackStateCompat.STATE_PLAYING) {
                            playing = false;
                        }
                    } else {
                        playing = false;
                    }
                    // The flag goes to isLoaded, and the mapping it is paired with comes from
                    // mappingHelper, not sessionMapping.
                    it.isLoaded = playing;
                    StationListAdapter stationListAdapter = it.adapter;
                    if (stationListAdapter != null) {
                        stationListAdapter.setPlaybackState(playing, it.mappingHelper);
                    }
                }
                return;
            }
            case 10: {
                SearchFragment it = (SearchFragment) ((WeakReference) this.target).get();
                if (it != null) {
                    if (playbackStateCompat != null) {
                        int state = playbackStateCompat.getState();
                        if (state != PlaybackStateCompat.STATE_CONNECTING && state != PlaybackStateCompat.STATE_BUFFERING && state != PlaybackStateCompat.STATE_PLAYING) {
                            playing = false;
                        }
                    } else {
                        playing = false;
                    }
                    // Search stores the flag in isPlaying and refreshes through postPlaybackState,
                    // the same call its metadata branch makes.
                    it.isPlaying = playing;
                    it.postPlaybackState();
                }
                return;
            }
            case 11: {
                WorldPlayablesFragment it = (WorldPlayablesFragment) ((WeakReference) this.target).get();
                if (it != null) {
                    if (playbackStateCompat != null) {
                        int state = playbackStateCompat.getState();
                        if (state != PlaybackStateCompat.STATE_CONNECTING && state != PlaybackStateCompat.STATE_BUFFERING && state != PlaybackStateCompat.STATE_PLAYING) {
                            playing = false;
                        }
                    } else {
                        playing = false;
                    }
                    // This screen's flag lives in isReady and its adapter field is
                    // stationsAdapter.
                    it.isReady = playing;
                    StationListAdapter stationListAdapter = it.stationsAdapter;
                    if (stationListAdapter != null) {
                        stationListAdapter.setPlaybackState(playing, it.sessionMapping);
                    }
                }
                return;
            }
            case 12: {
                WorldPlayablesFilterListFragment it = (WorldPlayablesFilterListFragment) ((WeakReference) this.target).get();
                if (it != null) {
                    if (playbackStateCompat != null) {
                        int state = playbackStateCompat.getState();
                        if (state != PlaybackStateCompat.STATE_CONNECTING && state != PlaybackStateCompat.STATE_BUFFERING && state != PlaybackStateCompat.STATE_PLAYING) {
                            playing = false;
                        }
                    } else {
                        playing = false;
                    }
                    // The flag is written to gridEnabled and paired with mediaSessionMapper,
                    // matching what this screen's metadata branch uses.
                    it.gridEnabled = playing;
                    StationListAdapter stationListAdapter = it.adapter;
                    if (stationListAdapter != null) {
                        stationListAdapter.setPlaybackState(playing, it.mediaSessionMapper);
                    }
                }
                return;
            }
            default: {
                SlidingPlayerActivity activity = (SlidingPlayerActivity) this.target;
                // The raw state, which may be null, is stored and the waiting flag cleared before
                // the update calls, so those calls run against the state just received.
                activity.playbackState = playbackStateCompat;
                activity.awaitingPlaybackState = false;
                activity.updatePlaybackControls();
                activity.updateActionButtons();
                return;
            }
        }
    }

    /**
     * Only variants 0 and 1 act on a new connection; every other value falls to the default
     * branch.
     */
    @Override // com.garlano.ituner.media.service2.connection.ConnectionCallback2
    public final void onConnected2(l mediaController) {
        switch (this.variant) {
            case 0: {
                AlarmActivity activity = (AlarmActivity) ((WeakReference) this.target).get();
                if (activity != null) {
                    Timber.d("onConnected()");
                    // On connect the alarm activity stops AlarmService first and then binds the
                    // station info.
                    activity.stopService(new Intent(activity, AlarmService.class));
                    activity.bindStationInfo();
                }
                return;
            }
            case 1: {
                MiniPlayerFragment fragment = (MiniPlayerFragment) ((WeakReference) this.target).get();
                if (fragment != null) {
                    // When the value derived from the controller's n() result is non-null, the UI
                    // is refreshed right away.
                    if (androidx.versionedparcelable.a_2.g(mediaController.n()) != null) {
                        fragment.updateUi();
                    } else {
                        // No metadata yet: wait for the current station before updating
                        LiveData currentStation = fragment.currentStation;
                        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                        j0 stationCallback = new j0(fragment, 4);
                        // Observing with the view lifecycle owner ties the observer to the
                        // fragment's view, so LiveData removes it when that view is destroyed.
                        currentStation.observe(viewLifecycleOwner, new androidx.navigation.fragment.l(2, stationCallback));
                    }
                }
                return;
            }
            default: {
                PreferencesFragment preferencesFragment = (PreferencesFragment) ((WeakReference) this.target).get();
                return;
            }
        }
    }

    /**
     * Only the alarm variant reacts to a disconnect, and it only logs it.
     */
    @Override // com.garlano.ituner.media.service2.connection.ConnectionCallback
    public final void onDisconnected() {
        switch (this.variant) {
            case 0:
                // The log line is written only while the alarm activity is still reachable through
                // the weak reference.
                if ((AlarmActivity) ((WeakReference) this.target).get() != null) {
                    Timber.d("onDisconnected()");
                }
                return;
            case 1:
                return;
            default: {
                PreferencesFragment preferencesFragment = (PreferencesFragment) ((WeakReference) this.target).get();
                return;
            }
        }
    }
}
