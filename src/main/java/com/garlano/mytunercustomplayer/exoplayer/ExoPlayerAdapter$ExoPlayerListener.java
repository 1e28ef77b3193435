package com.garlano.mytunercustomplayer.exoplayer;

import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

/**
 * Attached to the adapter's player from start to reset: keeps the stream's latest ICY title as the
 * adapter's statusText and hands the player's events on to the adapter's current task.
 */
public final class ExoPlayerAdapter$ExoPlayerListener implements Player.Listener {

    public ExoPlayerAdapter adapter;

    public ExoPlayerAdapter$ExoPlayerListener(ExoPlayerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMetadata(Metadata metadata) {
        ExoPlayerAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.statusText = ExoPlayerAdapterKt.getIcyMetadataString(metadata);
            if (adapter.currentTask != null) {
                adapter.currentTask.onMetadata(metadata);
            }
        }
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        if (adapter != null && adapter.currentTask != null) {
            adapter.currentTask.onEvents(player, events);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (adapter != null && adapter.currentTask != null) {
            adapter.currentTask.onPlayerError(error);
        }
    }

    /** Detaches from the adapter, so that late events reach nobody. */
    public void onDestroy() {
        adapter = null;
    }
}
