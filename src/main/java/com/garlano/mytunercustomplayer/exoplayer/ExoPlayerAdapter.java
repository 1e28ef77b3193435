package com.garlano.mytunercustomplayer.exoplayer;

import android.media.audiofx.Equalizer;
import android.net.Uri;

import androidx.media3.common.util.E;
import androidx.media3.container.m;
import androidx.media3.datasource.j;
import androidx.media3.exoplayer.J;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.e;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.rtsp.RtspMediaSource$Factory;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource$Factory;
import androidx.media3.exoplayer.source.A;
import androidx.media3.exoplayer.source.D;
import androidx.media3.exoplayer.source.U;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.b;
import androidx.media3.exoplayer.trackselection.k;
import androidx.media3.exoplayer.u;
import androidx.media3.extractor.n;

import com.airbnb.lottie.network.d;
import com.android.billingclient.api.f;
import com.garlano.ituner.media.service2.MediaService2;
import com.garlano.mytunercustomplayer.PlayerAdapter;
import com.garlano.mytunercustomplayer.exoplayer.exceptions.UnsupportedStreamTypeException;

import java.util.Collections;

/**
 * Plays streams through the media3 player, with video renderers turned off. Set the uri through
 * setDataSource before start, because createMediaSource parses it on every start.
 */
public final class ExoPlayerAdapter implements PlayerAdapter {

    public String uri;
    public final J exoPlayer;
    public boolean seekRequestedPreviously;
	public final ExoPlayerAdapter$ExoPlayerListener playerListener;

    public d currentTask;
    public d previousTask;

    public final f effects;

    public String statusText;

    public ExoPlayerAdapter(MediaService2 service, f effects) {
        this.effects = effects;
        this.statusText = "";

		DefaultTrackSelector trackSelector = createTrackSelector(service);
		exoPlayer = createExoPlayer(service, trackSelector);
		k parameterBuilder = trackSelector.buildUponParameters();

		// Only renderers that report type 2 are changed; every other renderer keeps its current
		// setting.
		for (int i = 0; i < exoPlayer.getRendererCount(); i++) {
			// renderer type 2 is video
			if (exoPlayer.getRendererType(i) == 2) {
				boolean isVideoRenderDisabled = parameterBuilder.B.get(i);
				if (!isVideoRenderDisabled) {
					// We have found a video renderer, and it's enabled. This is the one we want to disable
					parameterBuilder.B.put(i, true);
				}
			}
		}

		// Edits to the builder take effect only here, once every renderer has been checked.
		trackSelector.setParameters(parameterBuilder);
        // Nothing plays until start or play asks for it.
        exoPlayer.setPlayWhenReady(false);

		// The listener is created here but not attached until start.
		playerListener = new ExoPlayerAdapter$ExoPlayerListener(this);
    }

    @Override
    public void start(long initialSeek, boolean playOnPrepared) {
        statusText = "";

        // start attaches the listener on every call; reset and release2 detach it.
        exoPlayer.addListener(playerListener);

        // Marks a pending seek. start and seekToDefaultPosition set this flag, but seekTo does
        // not.
        seekRequestedPreviously = true;

        // If this throws, for an unset uri or an unknown stream type, the listener is already
        // attached and statusText already cleared.
        D mediaSource = createMediaSource();
		// The position is not reset here because the seek just below sets it.
		exoPlayer.setMediaSources(Collections.singletonList(mediaSource), false);
        exoPlayer.prepare();

        // A negative seek means no saved position, so -1 starts at the stream's default position.
        if (initialSeek < 0) {
            exoPlayer.seekToDefaultPosition();
        } else {
            exoPlayer.n1(initialSeek, exoPlayer.getCurrentMediaItemIndex(), false);
        }

        // This is set last, so playback can begin only after the source and the start position are
        // in place.
        exoPlayer.setPlayWhenReady(playOnPrepared);
    }

	private DefaultTrackSelector createTrackSelector(MediaService2 service) {
		b selectionFactory = new b(0);
		return new DefaultTrackSelector(service, selectionFactory);
	}

	private J createExoPlayer(MediaService2 service, DefaultTrackSelector trackSelector) {
		u builder = new u(service);
		// Each step checks that the builder has not been built yet
		androidx.media3.common.util.a_2.i(!builder.v);
		builder.e = new e(trackSelector, 2);
		androidx.media3.common.util.a_2.i(!builder.v);
		builder.k = 2;
		androidx.media3.common.util.a_2.i(!builder.v);
		builder.v = true;
		return new J(builder);
	}

	private D createMediaSource() {
		Uri uri = Uri.parse(this.uri);

		j dataSourceFactory = new j(0);
		dataSourceFactory.f = null;
		dataSourceFactory.b = 8000;
		dataSourceFactory.c = 8000;
		dataSourceFactory.d = true;

		// Create a factory for creating MediaSources from the uri
		int type = E.G(uri);
		m loadErrorHandlingPolicy = new m(10);
		A mediaSourceFactory;

		switch (type) {
			case 1: // SmoothStreaming
				mediaSourceFactory = new SsMediaSource$Factory(dataSourceFactory);
				break;
			case 0: // DASH
				mediaSourceFactory = new DashMediaSource.Factory(dataSourceFactory);
				break;
			case 2: // HLS
				mediaSourceFactory = new HlsMediaSource.Factory(dataSourceFactory);
				break;
			case 3: // RTSP
				// RTSP is the only type built without dataSourceFactory.
				mediaSourceFactory = new RtspMediaSource$Factory();
				break;
			case 4: // progressive
				mediaSourceFactory = new U(dataSourceFactory, new n());
				break;
			// Any other type value aborts start, and the exception carries that value.
			default:
				throw new UnsupportedStreamTypeException(type);
		}

		// Every stream type gets the same load error policy.
		return mediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
				.createMediaSource(androidx.media3.common.A.c(this.uri));
	}

    @Override
    public void setDataSource(String uri, String country, String station, String image) {
        this.uri = uri;

        timber.log.d.a.a("Playing stream: ".concat(uri));
    }

    @Override
	public boolean isBuffering() {
		// playback state 2 is buffering
		return exoPlayer.getPlaybackState() == 2;
    }

    /**
     * Final teardown, which is not part of PlayerAdapter. The listener is detached and destroyed
     * before the player is released, and the player is released last.
     */
    public final void release2() {
        exoPlayer.removeListener(playerListener);

        playerListener.onDestroy();

        currentTask = null;
        previousTask = null;

        // effects.b_4 must hold an Equalizer or null, or this cast throws.
        Equalizer equalizer = (Equalizer) effects.b_4;
        if (equalizer != null) {
            equalizer.setEnabled(false);
            equalizer.release();
        }
        // This is cleared even when it was already null, so later calls skip the equalizer.
        effects.b_4 = null;

        exoPlayer.release();
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return exoPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        // A paused player never counts as playing, whatever its state; the ended state also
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
		// The uri is kept, so a later start replays the same stream. The listener stays detached
		// until that start.
		exoPlayer.stop();
		exoPlayer.clearMediaItems();
        exoPlayer.setPlayWhenReady(false);
        statusText = "";
        exoPlayer.removeListener(playerListener);
        statusText = "";
    }

    @Override
    public void seekTo(long i) {
		// Unlike seekToDefaultPosition, this leaves seekRequestedPreviously unchanged.
		exoPlayer.n1(i, exoPlayer.getCurrentMediaItemIndex(), false);
    }

    @Override
    public void seekToDefaultPosition() {
        seekRequestedPreviously = true;
        exoPlayer.seekToDefaultPosition();
    }

    @Override
    public void setVolume(float i) {
        exoPlayer.setVolume(i);
    }
}
