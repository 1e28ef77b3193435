/*
 * Keeps the views of a tabbed screen (a header, a tab strip and its container, a pager with a
 * divider view, a progress bar and an empty text) as fields filled by whoever builds it; the class
 * does no lookup or checking of its own.
 */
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
 * Binding for the home screen (layout cr_fragment_home). Each field is one view of that layout, and getRoot always
 * returns the RelativeLayout.
 */
public final class TabPagerBinding implements ViewBinding {
   public final RelativeLayout rootLayout;
   public final ProgressBar loading;
   public final TabLayout tabs;
   public final RelativeLayout container;
   public final ViewPager2 pager;
   public final MainActivityDynamicHeader header;
   public final View divider;
   public final TextView emptyText;

   /**
    * Parameter names map to shorter fields: tabLayoutContainer becomes container, viewPagerShadow
    * becomes divider and dynamicHeader becomes header.
    */
   public TabPagerBinding(RelativeLayout rootLayout, ProgressBar pbLoading, TabLayout tabLayout, RelativeLayout tabLayoutContainer, ViewPager2 viewPager, MainActivityDynamicHeader dynamicHeader, View viewPagerShadow, TextView tvEmpty) {
      this.rootLayout = rootLayout;
      this.loading = pbLoading;
      this.tabs = tabLayout;
      this.container = tabLayoutContainer;
      this.pager = viewPager;
      this.header = dynamicHeader;
      this.divider = viewPagerShadow;
      this.emptyText = tvEmpty;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
