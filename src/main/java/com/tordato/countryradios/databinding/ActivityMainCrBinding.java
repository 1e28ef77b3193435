package com.tordato.countryradios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tordato.countryradios.fragments.ViewBindingUtils;
import com.tordato.radios.mx.R;

/**
 * Binding for the main screen: the root and the bottom navigation that MainActivity's helpers use.
 */
public final class ActivityMainCrBinding implements ViewBinding {
   public final LinearLayout rootLayout;
   public final BottomNavigationView bottomNav;

   public ActivityMainCrBinding(LinearLayout rootLayout, BottomNavigationView bottomNav) {
      this.rootLayout = rootLayout;
      this.bottomNav = bottomNav;
   }

   public static ActivityMainCrBinding inflate(LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.activity_main_cr, null, false);
      BottomNavigationView bottomNav = (BottomNavigationView) ViewBindingUtils.findChildViewById(R.id.bottom_nav, view);
      if (bottomNav != null) {
         return new ActivityMainCrBinding((LinearLayout) view, bottomNav);
      }
      String resourceName = view.getResources().getResourceName(R.id.bottom_nav);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
