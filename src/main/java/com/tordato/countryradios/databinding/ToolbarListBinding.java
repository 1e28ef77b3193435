/*
 * Holds the views of a list screen with a toolbar, a title block, an image, title and subtitle
 * texts, a progress bar and a list, all passed in by the caller under the same names; getRoot
 * returns the RelativeLayout root.
 */
package com.tordato.countryradios.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ToolbarListBinding implements ViewBinding {
   public final RelativeLayout rootLayout;
   public final LinearLayout llTitle;
   public final ImageView objectImg;
   public final ProgressBar pbLoading;
   public final RecyclerView rvList;
   public final Toolbar toolbar;
   public final TextView tvTitle;
   public final TextView tvTitleSubtitle;

   /**
    * Nothing is looked up or checked; a null view is stored as given and only fails where a caller
    * uses it.
    */
   public ToolbarListBinding(RelativeLayout rootLayout, LinearLayout llTitle, ImageView objectImg, ProgressBar pbLoading, RecyclerView rvList, Toolbar toolbar, TextView tvTitle, TextView tvTitleSubtitle) {
      this.rootLayout = rootLayout;
      this.llTitle = llTitle;
      this.objectImg = objectImg;
      this.pbLoading = pbLoading;
      this.rvList = rvList;
      this.toolbar = toolbar;
      this.tvTitle = tvTitle;
      this.tvTitleSubtitle = tvTitleSubtitle;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
