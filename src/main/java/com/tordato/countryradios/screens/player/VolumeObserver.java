/*
 * Reacts to content change notifications on the given Handler by reading stream 3, STREAM_MUSIC,
 * from the activity's AudioManager and writing that value into the volume bar's progress. The
 * one-argument onChange forwards to the two-argument form, so both delivery paths behave the same.
 */
package com.tordato.countryradios.screens.player;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.ProgressBar;

import com.tordato.countryradios.databinding.ActivitySlidingPlayerBinding;

// Keeps the player's volume bar in sync with the music stream volume.
public final class VolumeObserver extends ContentObserver {
    public final SlidingPlayerActivity activity;

    @Override
    public final void onChange(boolean selfChange) {
        onChange(selfChange, null);
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        SlidingPlayerActivity slidingPlayerActivity = this.activity;
        ActivitySlidingPlayerBinding binding = slidingPlayerActivity.binding;
        if (binding == null) {
            binding = null;
        }
        ProgressBar progressBar = binding.volumeBar;
        AudioManager audioManager = slidingPlayerActivity.audioManager;
        // The raw stream volume becomes the progress, so the bar's max must equal the stream's
        // maximum volume index for the bar position to be proportional.
        progressBar.setProgress((audioManager != null ? audioManager : null).getStreamVolume(3));
    }

    public VolumeObserver(SlidingPlayerActivity slidingPlayerActivity, Handler handler) {
        // The Handler sets the thread onChange runs on, and updating the ProgressBar requires that
        // to be the main thread.
        super(handler);
        this.activity = slidingPlayerActivity;
    }
}
