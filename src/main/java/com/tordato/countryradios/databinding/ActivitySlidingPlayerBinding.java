package com.tordato.countryradios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tordato.countryradios.fragments.ViewBindingUtils;
import com.tordato.radios.mx.R;

/**
 * Binding of the player screen (activity_sliding_player): close and settings, the artwork in its
 * scalable frame, title and subtitle, the seek bar, favourite, play, buy-the-song and share, the
 * volume bar and the native ad slot.
 */
public final class ActivitySlidingPlayerBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final View closeButton;
   public final View settingsButton;
   public final View scalableView;
   public final ImageView ivIcon;
   public final TextView tvTitle;
   public final TextView tvSubtitle;
   public final SeekBar seekBar;
   public final ImageButton favoriteButton;
   public final ImageButton playButton;
   public final View buyButton;
   public final View shareButton;
   public final SeekBar volumeBar;
   public final FrameLayout nativeAdContainer;

   public ActivitySlidingPlayerBinding(LinearLayout rootView, View closeButton, View settingsButton, View scalableView,
                                       ImageView ivIcon, TextView tvTitle, TextView tvSubtitle, SeekBar seekBar,
                                       ImageButton favoriteButton, ImageButton playButton, View buyButton, View shareButton,
                                       SeekBar volumeBar, FrameLayout nativeAdContainer) {
      this.rootView = rootView;
      this.closeButton = closeButton;
      this.settingsButton = settingsButton;
      this.scalableView = scalableView;
      this.ivIcon = ivIcon;
      this.tvTitle = tvTitle;
      this.tvSubtitle = tvSubtitle;
      this.seekBar = seekBar;
      this.favoriteButton = favoriteButton;
      this.playButton = playButton;
      this.buyButton = buyButton;
      this.shareButton = shareButton;
      this.volumeBar = volumeBar;
      this.nativeAdContainer = nativeAdContainer;
   }

   public static ActivitySlidingPlayerBinding inflate(LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.activity_sliding_player, null, false);
      int[] ids = {R.id.close_button, R.id.settings_button, R.id.scalable_view, R.id.iv_icon, R.id.tv_title, R.id.tv_subtitle,
            R.id.seek_bar, R.id.favorite_button, R.id.play_button, R.id.buy_button, R.id.share_button, R.id.volume_bar,
            R.id.native_ad_container};
      View[] views = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
         views[i] = ViewBindingUtils.findChildViewById(ids[i], view);
         if (views[i] == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
         }
      }
      return new ActivitySlidingPlayerBinding((LinearLayout) view, views[0], views[1], views[2], (ImageView) views[3],
            (TextView) views[4], (TextView) views[5], (SeekBar) views[6], (ImageButton) views[7], (ImageButton) views[8],
            views[9], views[10], (SeekBar) views[11], (FrameLayout) views[12]);
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
