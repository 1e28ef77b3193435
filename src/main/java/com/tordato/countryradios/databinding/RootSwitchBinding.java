package com.tordato.countryradios.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

// Shared by several layouts; the variant decides which view is the root.
public final class RootSwitchBinding implements ViewBinding {
   /**
    * The type of group is only checked in getRoot, so it must match the variant given at
    * construction.
    */
   public final int variant;
   public final View group;
   public final View frame;

   /**
    * Variants 0 to 3 expect group to be a LinearLayout, RelativeLayout, CardView or
    * ConstraintLayout in that order; a mismatch throws ClassCastException in getRoot.
    */
   public RootSwitchBinding(int variant, View firstView, ViewGroup secondView) {
      this.variant = variant;
      this.group = secondView;
      this.frame = firstView;
   }

   /**
    * Fixes variant 4, so getRoot returns the FrameLayout; the ImageView is kept only as
    * group.
    */
   public RootSwitchBinding(FrameLayout firstView, ImageView secondView) {
      this.variant = 4;
      this.frame = firstView;
      this.group = secondView;
   }

   @Override
   public final View getRoot() {
      // Any variant outside 0 to 3 returns frame, which must then be a FrameLayout.
      switch(this.variant) {
      case 0:
         return (LinearLayout)this.group;
      case 1:
         return (RelativeLayout)this.group;
      case 2:
         return (CardView)this.group;
      case 3:
         return (ConstraintLayout)this.group;
      default:
         return (FrameLayout)this.frame;
      }
   }
}
