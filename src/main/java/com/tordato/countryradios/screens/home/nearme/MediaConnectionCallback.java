/*
 * Pushes media playback status into a screen when a media controller connects or disconnects. Kind
 * 0 targets a NearMeFragment and any other kind a PodcastDetailFragment, both held through a
 * WeakReference so the callback does not keep the fragment alive. On connect it works out from the
 * controller's PlaybackStateCompat whether playback is active, stores that flag and a value
 * derived from mediaController.n() on the fragment, and forwards both to the fragment's adapter or
 * presenter if one exists. On disconnect the near-me screen is reset, while the podcast screen
 * re-reads the state from the controller it keeps.
 */
package com.tordato.countryradios.screens.home.nearme;

import android.support.v4.media.session.PlaybackStateCompat;

import com.garlano.ituner.media.service2.connection.ConnectionCallback;
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter;
import com.tordato.countryradios.screens.podcasts.PodcastDetailFragment;
import com.tordato.countryradios.screens.podcasts.PodcastDetailPresenter;
import com.criteo.publisher.adview.l;

import java.lang.ref.WeakReference;

public final class MediaConnectionCallback implements ConnectionCallback {
    public final int kind;
    /**
     * Once the reference is cleared, every callback does nothing, so callbacks arriving after a
     * fragment is gone have no effect.
     */
    public final WeakReference reference;

    public MediaConnectionCallback(int i, WeakReference weakReference) {
        this.kind = i;
        this.reference = weakReference;
    }

    @Override // com.garlano.ituner.media.service2.connection.ConnectionCallback
    public final void onConnected2(l mediaController) {
        // Starts true and is cleared unless the state is one of the three accepted values.
        boolean playing = true;
        switch (this.kind) {
            case 0:
                NearMeFragment nearMeFragment = (NearMeFragment) this.reference.get();
                if (nearMeFragment != null) {
                    PlaybackStateCompat playbackState = mediaController.o();
                    if (playbackState != null) {
                        int state = playbackState.getState();
                        // States 3, 6 and 8 are PlaybackStateCompat's STATE_PLAYING,
                        // STATE_BUFFERING and STATE_CONNECTING, so buffering or connecting counts
                        // as playing; a paused state (2) or stopped state (1) sets it to false.
                        if (!(state == 8 || state == 6 || state == 3)) {
                            playing = false;
                        }
                    } else {
                        // A controller that reports no playback state is treated as not playing.
                        playing = false;
                    }
                    // The fragment fields are written even when the adapter is null, so the values
                    // stay on the fragment whether or not a list exists.
                    nearMeFragment.isLocationRequested = playing;
                    nearMeFragment.sessionMapping = androidx.versionedparcelable.a_2.g(mediaController.n());
                    StationListAdapter stationListAdapter = nearMeFragment.adapter;
                    if (stationListAdapter != null) {
                        stationListAdapter.updatePlaybackState(nearMeFragment.isLocationRequested, nearMeFragment.sessionMapping);
                        return;
                    }
                    return;
                }
                return;
            // Any kind other than 0 must reference a PodcastDetailFragment, or the cast throws
            // ClassCastException.
            default:
                PodcastDetailFragment podcastDetailFragment = (PodcastDetailFragment) this.reference.get();
                if (podcastDetailFragment != null) {
                    PlaybackStateCompat playbackState = mediaController.o();
                    if (playbackState != null) {
                        int state = playbackState.getState();
                        if (!(state == 8 || state == 6 || state == 3)) {
                            playing = false;
                        }
                    } else {
                        playing = false;
                    }
                    // Same derivation as the near-me branch, stored in hasLoaded and
                    // sessionMapping and then passed to episodesAdapter.
                    podcastDetailFragment.hasLoaded = playing;
                    podcastDetailFragment.sessionMapping = androidx.versionedparcelable.a_2.g(mediaController.n());
                    PodcastDetailPresenter podcastDetailPresenter = podcastDetailFragment.episodesAdapter;
                    if (podcastDetailPresenter != null) {
                        podcastDetailPresenter.setPlaybackState(podcastDetailFragment.hasLoaded, podcastDetailFragment.sessionMapping);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // com.garlano.ituner.media.service2.connection.ConnectionCallback
    public final void onDisconnected() {
        switch (this.kind) {
            case 0:
                NearMeFragment nearMeFragment = (NearMeFragment) this.reference.get();
                if (nearMeFragment != null) {
                    // Disconnect sets the near-me screen to not playing with a null mapping, and
                    // the adapter gets the same reset values.
                    nearMeFragment.isLocationRequested = false;
                    nearMeFragment.sessionMapping = null;
                    StationListAdapter stationListAdapter = nearMeFragment.adapter;
                    if (stationListAdapter != null) {
                        stationListAdapter.updatePlaybackState(false, null);
                        return;
                    }
                    return;
                }
                return;
            default:
                PodcastDetailFragment podcastDetailFragment = (PodcastDetailFragment) this.reference.get();
                if (podcastDetailFragment != null) {
                    // Instead of clearing, the podcast screen takes the controller stored in
                    // sessionTracker.c, which must be an l, and recomputes the flag and mapping
                    // from it with the same state rule as on connect.
                    l mediaController = (l) podcastDetailFragment.sessionTracker.c;
                    boolean playing = true;
                    PlaybackStateCompat playbackState = mediaController.o();
                    if (playbackState != null) {
                        int state = playbackState.getState();
                        if (!(state == 8 || state == 6 || state == 3)) {
                            playing = false;
                        }
                    } else {
                        playing = false;
                    }
                    podcastDetailFragment.hasLoaded = playing;
                    podcastDetailFragment.sessionMapping = androidx.versionedparcelable.a_2.g(mediaController.n());
                    PodcastDetailPresenter podcastDetailPresenter = podcastDetailFragment.episodesAdapter;
                    if (podcastDetailPresenter != null) {
                        podcastDetailPresenter.setPlaybackState(podcastDetailFragment.hasLoaded, podcastDetailFragment.sessionMapping);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
