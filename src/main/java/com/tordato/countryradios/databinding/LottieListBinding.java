/*
 * Holds the views of two ConstraintLayout screens under one type: variant 1 keeps a button, group,
 * progress bar, list, coordinator and text, while variant 0 keeps two animation views, a group and
 * three image buttons. Views sit in shared slots as plain Views, and most getters cast a slot back
 * to the type variant 1 stores there. getRoot returns the ConstraintLayout either way.
 */
package com.tordato.countryradios.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class LottieListBinding implements ViewBinding {
   public final int variant;
   public final ConstraintLayout rootLayout;
   public final View firstView;
   public final Group group;
   public final View secondView;
   public final View thirdView;
   public final View fourthView;
   public final View fifthView;

   /**
    * Slots follow the parameters one to one, so the getters below match this variant.
    */
   public LottieListBinding(ConstraintLayout rootLayout, Button firstView, Group group, ProgressBar secondView, RecyclerView thirdView, CoordinatorLayout fourthView, TextView fifthView) {
      this.variant = 1;
      this.rootLayout = rootLayout;
      this.firstView = firstView;
      this.group = group;
      this.secondView = secondView;
      this.thirdView = thirdView;
      this.fourthView = fourthView;
      this.fifthView = fifthView;
   }

   // Only some of the passed views are kept.
   public LottieListBinding(ConstraintLayout rootLayout, LottieAnimationView firstView, LottieAnimationView secondView, Group group, Group otherGroup, ImageButton thirdView, ImageButton otherButton, ImageButton fourthView, ImageButton fifthView, ShapeableImageView imageView, TextView firstText, TextView secondText) {
      this.variant = 0;
      this.rootLayout = rootLayout;
      this.firstView = firstView;
      this.secondView = secondView;
      this.group = group;
      this.thirdView = thirdView;
      this.fourthView = fourthView;
      this.fifthView = fifthView;
   }

   // Variant 1's views (the near-me screen), under the screens' names.
   public final android.widget.Button getButton() {
      // On a variant 0 binding firstView holds an animation view, so this cast throws
      // ClassCastException.
      return (android.widget.Button)this.firstView;
   }

   public final View getLoading() {
      // Returns the slot without a cast, so it also works on variant 0, where the slot holds the
      // second animation view.
      return this.secondView;
   }

   public final RecyclerView getList() {
      return (RecyclerView)this.thirdView;
   }

   public final CoordinatorLayout getCoordinator() {
      return (CoordinatorLayout)this.fourthView;
   }

   public final TextView getEmptyText() {
      return (TextView)this.fifthView;
   }

   @Override
   public final View getRoot() {
      switch(this.variant) {
      case 0:
         return this.rootLayout;
      default:
         return this.rootLayout;
      }
   }
}
