/*
 * Adapts a media3 ExoPlayer to PlayerAdapter. The constructor builds the player, turns off its
 * video renderers and attaches an equalizer to the player's audio session. start turns the stored
 * address into a media source, prepares it, seeks and sets play-when-ready. The listener is
 * attached in start and detached in reset and release2, so after a reset the listener gets no
 * events until start runs again. release2 tears down the listener, the equalizer and the player
 * for good.
 */
package com.garlano.mytunercustomplayer.exoplayer;

import android.media.audiofx.Equalizer;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.android.billingclient.api.f;
import com.garlano.ituner.media.service2.MediaService2;
import com.garlano.mytunercustomplayer.PlayerAdapter;

import java.util.Collections;
import timber.log.Timber;

/**
 * Plays streams through the media3 player, with video renderers turned off. Set the uri through
 * setDataSource before start, because buildMediaSourceFromUri parses it on every start.
 */
public final class ExoPlayerAdapter implements PlayerAdapter {

    public String uri;
    public final ExoPlayer exoPlayer;
    /**
     * Set true by start and seekToDefaultPosition; seekTo leaves it alone.
     */
    public boolean seekRequestedPreviously;
	public final ExoPlayerAdapter$ExoPlayerListener playerListener;

    public Player.Listener currentTask;
    public Player.Listener previousTask;

    public final f effects;

    public String statusText;

    public ExoPlayerAdapter(MediaService2 service, f effects) {
        this.effects = effects;
        this.statusText = "";

		DefaultTrackSelector trackSelector = createTrackSelector(service);
		exoPlayer = createExoPlayer(service, trackSelector);
		DefaultTrackSelector.Parameters.Builder parameterBuilder = trackSelector.buildUponParameters();

		// Disables each video renderer that is still enabled, so only audio is selected. The
		// changes stay in the builder until setParameters below applies them.
		for (int i = 0; i < exoPlayer.getRendererCount(); i++) {
			// renderer type 2 is video
			if (exoPlayer.getRendererType(i) == 2) {
				boolean isVideoRenderDisabled = trackSelector.getParameters().getRendererDisabled(i);
				if (!isVideoRenderDisabled) {
					// We have found a video renderer, and it's enabled. This is the one we want to disable
					parameterBuilder.setRendererDisabled(i, true);
				}
			}
		}

		trackSelector.setParameters(parameterBuilder);
        // Nothing plays until start or play asks for it.
        exoPlayer.setPlayWhenReady(false);

		// The equalizer works on the player's audio session; the service applies the stored preset.
		effects.b_4 = new Equalizer(0, exoPlayer.getAudioSessionId());

		playerListener = new ExoPlayerAdapter$ExoPlayerListener(this);
    }

    @Override
    public void start(long initialSeek, boolean playOnPrepared) {
        statusText = "";

        exoPlayer.addListener(playerListener);

        seekRequestedPreviously = true;

        MediaSource mediaSource = ExoPlayerAdapterKt.buildMediaSourceFromUri(uri);
		// Passing false keeps the current position rather than resetting it, because the seek
		// below sets the position explicitly.
		exoPlayer.setMediaSources(Collections.singletonList(mediaSource), false);
        exoPlayer.prepare();

        // A negative value means no saved position. start(-1, true) goes to the default position
        // and plays once ready, while start(30000, false) seeks 30000 ms into the current item and
        // stays paused.
        if (initialSeek < 0) {
            exoPlayer.seekToDefaultPosition();
        } else {
            exoPlayer.seekTo(exoPlayer.getCurrentMediaItemIndex(), initialSeek);
        }

        exoPlayer.setPlayWhenReady(playOnPrepared);
    }

	private DefaultTrackSelector createTrackSelector(MediaService2 service) {
		AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory();
		return new DefaultTrackSelector(service, selectionFactory);
	}

	private ExoPlayer createExoPlayer(MediaService2 service, DefaultTrackSelector trackSelector) {
		// The player keeps the network awake while a stream plays.
		return new ExoPlayer.Builder(service)
				.setTrackSelector(trackSelector)
				.setWakeMode(C.WAKE_MODE_NETWORK)
				.build();
	}

    @Override
    public void setDataSource(String uri, String country, String station, String image) {
        this.uri = uri;

        Timber.d("Playing stream: ".concat(uri));
    }

    @Override
	public boolean isBuffering() {
		// playback state 2 is buffering
		return exoPlayer.getPlaybackState() == 2;
    }

    /**
     * Order matters. The listener is detached first so the player stops calling it during
     * teardown. The equalizer is disabled and released before the player that owns its audio
     * session. The player can't be used after this.
     */
    public final void release2() {
        exoPlayer.removeListener(playerListener);

        playerListener.onDestroy();

        currentTask = null;
        previousTask = null;

        Equalizer equalizer = (Equalizer) effects.b_4;
        if (equalizer != null) {
            equalizer.setEnabled(false);
            equalizer.release();
        }
        effects.b_4 = null;

        exoPlayer.release();
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // ExoPlayer returns C.TIME_UNSET while the length is unknown.
        return exoPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        // A paused player counts as not playing in any state, and an ended player (state 4) also
        // returns false.
        if (!exoPlayer.getPlayWhenReady()) {
            return false;
        }
        int playbackState = exoPlayer.getPlaybackState();
        // idle (1) is excluded; buffering (2) and ready (3) count as playing
        return playbackState != 1
                && (playbackState == 2
                || playbackState == 3);

    }

    @Override
    public void pause() {
        exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public void play() {
        exoPlayer.setPlayWhenReady(true);
    }


    @Override
    public void reset() {
		// Stops playback and drops the media items, so start must build a new media source. The
		// listener is detached here and start adds it again.
		exoPlayer.stop();
		exoPlayer.clearMediaItems();
        exoPlayer.setPlayWhenReady(false);
        statusText = "";
        exoPlayer.removeListener(playerListener);
        statusText = "";
    }

    @Override
    public void seekTo(long i) {
		// Position is in milliseconds within the current item. Unlike seekToDefaultPosition, this
		// doesn't set seekRequestedPreviously.
		exoPlayer.seekTo(exoPlayer.getCurrentMediaItemIndex(), i);
    }

    @Override
    public void seekToDefaultPosition() {
        seekRequestedPreviously = true;
        exoPlayer.seekToDefaultPosition();
    }

    @Override
    public void setVolume(float i) {
        // ExoPlayer takes 0 (silent) up to 1 (full).
        exoPlayer.setVolume(i);
    }
}
