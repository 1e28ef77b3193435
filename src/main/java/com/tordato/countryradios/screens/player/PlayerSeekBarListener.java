package com.tordato.countryradios.screens.player;

import android.media.AudioManager;
import android.net.Uri;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.SeekBarPreference;

import com.criteo.publisher.adview.l;

/**
 * Action 0 drives the player's position bar, 1 the volume bar, and any other value a
 * SeekBarPreference.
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
                // Stream 3 is AudioManager.STREAM_MUSIC, and flags 0 show no system volume UI.
                // Progress is used directly as the volume index, so the bar's max must match the
                // stream's.
                audioManager.setStreamVolume(3, progress, 0);
                return;
            default:
                SeekBarPreference seekBarPreference = (SeekBarPreference) this.target;
                // Outside a user change, or while Q is set by tracking and V is false, only the
                // label updates. Otherwise the value is committed at once.
                if (!fromUser || (!seekBarPreference.V && seekBarPreference.Q)) {
                    // The label is offset by N. With N 5 and progress 3 it shows 8.
                    int labelValue = seekBarPreference.N + progress;
                    TextView textView = seekBarPreference.S;
                    if (textView != null) {
                        textView.setText(String.valueOf(labelValue));
                        return;
                    }
                    return;
                } else {
                    int newValue = seekBar.getProgress() + seekBarPreference.N;
                    if (newValue != seekBarPreference.M) {
                        seekBarPreference.C(newValue, false);
                    }
                    return;
                }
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
            default:
                ((SeekBarPreference) this.target).Q = true;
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
                    // isSeeking is set only when a seek is actually sent, but isTrackingTouch is
                    // always cleared.
                    slidingPlayerActivity.isSeeking = true;
                    controller.q().a.seekTo(seekBar.getProgress());
                }
                slidingPlayerActivity.isTrackingTouch = false;
                return;
            case 1:
                return;
            default:
                SeekBarPreference seekBarPreference = (SeekBarPreference) target;
                seekBarPreference.Q = false;
                int progress = seekBar.getProgress();
                int min = seekBarPreference.N;
                // The value is committed on release only when progress plus N differs from M.
                if (progress + min != seekBarPreference.M) {
                    int newValue = seekBar.getProgress() + min;
                    if (newValue != seekBarPreference.M) {
                        seekBarPreference.C(newValue, false);
                    }
                }
                return;
        }
    }
}
