package com.garlano.itunerlib.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the alarm screen (layout activity_alarm): its three buttons, the station's icon and
 * blurred background, and its title and subtitle.
 */
public final class ActivityAlarmBinding implements ViewBinding {
   public final FrameLayout rootView;
   public final Button btnDismissAlarm;
   public final Button btnKeepPlaying;
   public final Button btnSnoozeAlarm;
   public final ImageView ivIcon;
   public final ImageView ivSpBlurredBg;
   public final TextView tvSubtitle;
   public final TextView tvTitle;

   public ActivityAlarmBinding(FrameLayout rootView, Button btnDismissAlarm, Button btnKeepPlaying, Button btnSnoozeAlarm,
                               ImageView ivIcon, ImageView ivSpBlurredBg, TextView tvSubtitle, TextView tvTitle) {
      this.rootView = rootView;
      this.btnDismissAlarm = btnDismissAlarm;
      this.btnKeepPlaying = btnKeepPlaying;
      this.btnSnoozeAlarm = btnSnoozeAlarm;
      this.ivIcon = ivIcon;
      this.ivSpBlurredBg = ivSpBlurredBg;
      this.tvSubtitle = tvSubtitle;
      this.tvTitle = tvTitle;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
