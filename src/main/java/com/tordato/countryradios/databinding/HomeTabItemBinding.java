/*
 * Gives one binding type to several layouts by keeping a root and three child views as plain
 * Views, plus a variant number that tells which layout they came from. The two typed constructors
 * fix variants 3 and 0, inflate builds variant 1 from the home tab item layout, and the general
 * constructor accepts whatever variant the caller names. The typed getters and getRoot cast the
 * stored views back, so they only work when the variant matches the views actually stored.
 */
package com.tordato.countryradios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordato.countryradios.fragments.FragmentUtils;
import com.tordato.radios.mx.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

// Shared by several layouts; the variant decides the type of the root layout.
public final class HomeTabItemBinding implements ViewBinding {
   public final int variant;
   public final ViewGroup rootLayout;
   public final View firstView;
   public final View secondView;
   public final View thirdView;

   /**
    * The caller must pass views whose types fit the variant, since nothing is checked until
    * getRoot or a getter casts them.
    */
   public HomeTabItemBinding(ViewGroup rootLayout, View firstView, View secondView, View thirdView, int variant) {
      this.variant = variant;
      this.rootLayout = rootLayout;
      this.firstView = firstView;
      this.secondView = secondView;
      this.thirdView = thirdView;
   }

   /**
    * The parameter order differs from the slots: the FrameLayout goes to firstView, the EditText
    * to secondView and the ImageButton to thirdView.
    */
   public HomeTabItemBinding(RelativeLayout rootLayout, EditText secondView, ImageButton thirdView, FrameLayout firstView) {
      this.variant = 3;
      this.rootLayout = rootLayout;
      this.secondView = secondView;
      this.thirdView = thirdView;
      this.firstView = firstView;
   }

   public HomeTabItemBinding(CoordinatorLayout rootLayout, FrameLayout firstView, BottomNavigationView thirdView, FrameLayout secondView) {
      this.variant = 0;
      this.rootLayout = rootLayout;
      this.firstView = firstView;
      this.thirdView = thirdView;
      this.secondView = secondView;
   }

   /**
    * Looks the views up in order and moves missingId before each lookup, so the exception names
    * the first missing one; the result stores the progress bar, list and empty text as firstView,
    * secondView and thirdView, which is the layout the getters below expect.
    */
   public static HomeTabItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.cr_fragment_home_tab_item, parent, false);
      int missingId = R.id.pb_loading;
      ProgressBar progressBar = (ProgressBar)FragmentUtils.findDescendantView(R.id.pb_loading, view);
      if (progressBar != null) {
         missingId = R.id.rv_list;
         RecyclerView recyclerView = (RecyclerView)FragmentUtils.findDescendantView(R.id.rv_list, view);
         if (recyclerView != null) {
            missingId = R.id.tv_empty;
            TextView emptyText = (TextView)FragmentUtils.findDescendantView(R.id.tv_empty, view);
            if (emptyText != null) {
               return new HomeTabItemBinding((RelativeLayout)view, progressBar, recyclerView, emptyText, 1);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * inflate runs detached, then the root is added to parent only when asked; in that case parent
    * must be non-null or addView throws NullPointerException.
    */
   public static HomeTabItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      HomeTabItemBinding binding = inflate(inflater, parent);
      if (attachToParent) {
         parent.addView(binding.getRoot());
      }
      return binding;
   }

   /** Variant 1's views (a home tab's list, its progress and its empty text), under the screens' names. */
   public final RecyclerView getList() {
      // On a variant 0 binding secondView is a FrameLayout, so this cast throws
      // ClassCastException.
      return (RecyclerView)this.secondView;
   }

   public final View getLoadingView() {
      return this.firstView;
   }

   public final TextView getEmptyText() {
      return (TextView)this.thirdView;
   }

   @Override
   public final View getRoot() {
      // Variants 1 to 3 expect a RelativeLayout root, while 4, higher values and negatives expect
      // a ConstraintLayout; a root of another type throws ClassCastException here.
      switch(this.variant) {
      case 0:
         return (CoordinatorLayout)this.rootLayout;
      case 1:
         return (RelativeLayout)this.rootLayout;
      case 2:
         return (RelativeLayout)this.rootLayout;
      case 3:
         return (RelativeLayout)this.rootLayout;
      case 4:
         return (ConstraintLayout)this.rootLayout;
      default:
         return (ConstraintLayout)this.rootLayout;
      }
   }
}
