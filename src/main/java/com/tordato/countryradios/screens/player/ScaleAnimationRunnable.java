/*
 * Animates the player's scalable view over 500 ms, shrinking it to 40% for action 0 and restoring
 * full size for any other action. The pivot is reset to bottom centre on each run, and width and
 * height are read at run time, so it must run after layout or the pivot sits at zero.
 */
package com.tordato.countryradios.screens.player;

import android.net.Uri;
import android.view.View;

import com.tordato.countryradios.databinding.ActivitySlidingPlayerBinding;

public final class ScaleAnimationRunnable implements Runnable {
    public final int action;
    public final ActivitySlidingPlayerBinding binding;

    public ScaleAnimationRunnable(ActivitySlidingPlayerBinding binding, int i) {
        this.action = i;
        this.binding = binding;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                Uri shrinkUri = SlidingPlayerActivity.CONTENT_URI;
                View shrinkView = this.binding.scalableView;
                shrinkView.setPivotX(shrinkView.getWidth() * 0.5f);
                // With the pivot at the bottom edge, the shrink pulls the view down toward its
                // base instead of toward its centre.
                shrinkView.setPivotY(shrinkView.getHeight());
                shrinkView.animate().scaleX(0.4f).scaleY(0.4f).setDuration(500L).start();
                return;
            default:
                Uri restoreUri = SlidingPlayerActivity.CONTENT_URI;
                View restoreView = this.binding.scalableView;
                restoreView.setPivotX(restoreView.getWidth() * 0.5f);
                restoreView.setPivotY(restoreView.getHeight());
                // Restoring reuses the same pivot, so the view grows back up from its bottom edge.
                restoreView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500L).start();
                return;
        }
    }
}
