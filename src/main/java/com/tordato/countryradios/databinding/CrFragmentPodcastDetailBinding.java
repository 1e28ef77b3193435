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

/**
 * Binding for the podcast detail screen (layout cr_fragment_podcast_detail); PodcastDetailFragment
 * looks the views up. Its state consumer reads the progress as loading, the message as title and
 * the description as subtitle.
 */
public final class CrFragmentPodcastDetailBinding implements ViewBinding {
   public final RelativeLayout rootLayout;
   public final LinearLayout headerLayout;
   public final ImageView ivPodcastIcon;
   public final ProgressBar pbLoading;
   public final ProgressBar loading;
   public final RecyclerView rvEpisodes;
   public final Toolbar toolbar;
   public final TextView tvMessage;
   public final TextView title;
   public final TextView tvPodcastDescription;
   public final TextView subtitle;

   public CrFragmentPodcastDetailBinding(RelativeLayout rootLayout, LinearLayout headerLayout, ImageView ivPodcastIcon, ProgressBar pbLoading, RecyclerView rvEpisodes, Toolbar toolbar, TextView tvMessage, TextView tvPodcastDescription) {
      this.rootLayout = rootLayout;
      this.headerLayout = headerLayout;
      this.ivPodcastIcon = ivPodcastIcon;
      this.pbLoading = this.loading = pbLoading;
      this.rvEpisodes = rvEpisodes;
      this.toolbar = toolbar;
      this.tvMessage = this.title = tvMessage;
      this.tvPodcastDescription = this.subtitle = tvPodcastDescription;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
