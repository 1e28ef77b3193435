package com.tordato.countryradios.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the tab pager screen. Each field is one view of that layout, and getRoot always
 * returns the RelativeLayout.
 */
public final class TabPagerBinding implements ViewBinding {
   public final RelativeLayout rootLayout;
   public final ProgressBar pbLoading;
   public final TabLayout tabLayout;
   public final RelativeLayout tabLayoutContainer;
   public final ViewPager2 viewPager;
   public final MainActivityDynamicHeader dynamicHeader;
   public final View viewPagerShadow;
   public final TextView tvEmpty;

   /**
    * Nothing is checked for null here, so the caller must pass views it has already looked up in
    * the inflated layout.
    */
   public TabPagerBinding(RelativeLayout rootLayout, ProgressBar pbLoading, TabLayout tabLayout, RelativeLayout tabLayoutContainer, ViewPager2 viewPager, MainActivityDynamicHeader dynamicHeader, View viewPagerShadow, TextView tvEmpty) {
      this.rootLayout = rootLayout;
      this.pbLoading = pbLoading;
      this.tabLayout = tabLayout;
      this.tabLayoutContainer = tabLayoutContainer;
      this.viewPager = viewPager;
      this.dynamicHeader = dynamicHeader;
      this.viewPagerShadow = viewPagerShadow;
      this.tvEmpty = tvEmpty;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
