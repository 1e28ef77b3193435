/*
 * Relays seek bar gestures on the sliding player to playback and volume; the action code picks the
 * bar, and the target is cast to SlidingPlayerActivity. On the position bar, drags only record
 * progress while a touch flag is set, and the seek is sent once on release. The volume bar writes
 * the music stream volume on each progress change.
 */
package com.tordato.countryradios.screens.player;

import android.media.AudioManager;
import android.net.Uri;
import android.widget.SeekBar;

import com.criteo.publisher.adview.l;

/**
 * Action 0 drives the player's position bar, 1 the volume bar (the kind that drove a
 * SeekBarPreference is aside in PlayerSeekBarListener_aside.java).
 */
public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int action;
    public final Object target;

    public PlayerSeekBarListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (action) {
            case 0:
                // Only user drags are stored, so programmatic progress updates never overwrite
                // seekProgress.
                if (fromUser) {
                    ((SlidingPlayerActivity) this.target).seekProgress = progress;
                    return;
                }
                return;
            case 1:
                AudioManager audioManager = ((SlidingPlayerActivity) this.target).audioManager;
                if (audioManager == null) {
                    audioManager = null;
                }
                // Stream 3 is AudioManager.STREAM_MUSIC, and flags 0 show no system volume UI;
                // this runs for programmatic progress changes as well as drags.
                audioManager.setStreamVolume(3, progress, 0);
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (action) {
            case 0:
                ((SlidingPlayerActivity) this.target).isTrackingTouch = true;
                return;
            case 1:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Object target = this.target;
        switch (action) {
            case 0:
                Uri uri = SlidingPlayerActivity.CONTENT_URI;
                SlidingPlayerActivity slidingPlayerActivity = (SlidingPlayerActivity) target;
                l controller = slidingPlayerActivity.getPlayerController();
                if (controller != null) {
                    // isSeeking is set before seekTo, and the bar's final progress is passed as
                    // the position in milliseconds, so the bar's range has to be in milliseconds.
                    slidingPlayerActivity.isSeeking = true;
                    controller.q().seekTo(seekBar.getProgress());
                }
                // The touch flag is cleared even without a controller, so the bar never stays in
                // tracking mode.
                slidingPlayerActivity.isTrackingTouch = false;
                return;
            case 1:
                return;
        }
    }
}
