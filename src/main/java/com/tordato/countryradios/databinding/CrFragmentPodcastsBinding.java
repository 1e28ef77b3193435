package com.tordato.countryradios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader;
import com.tordato.countryradios.fragments.FragmentUtils;
import com.tordato.radios.mx.R;

/**
 * Binding for the podcasts screen (layout cr_fragment_podcasts): the header, the list of podcasts,
 * the progress and the empty text.
 */
public final class CrFragmentPodcastsBinding implements ViewBinding {
   public final RelativeLayout rootLayout;
   public final MainActivityDynamicHeader dynamicHeader;
   public final RecyclerView rvPodcasts;
   public final ProgressBar loading;
   public final TextView emptyText;

   public CrFragmentPodcastsBinding(RelativeLayout rootLayout, MainActivityDynamicHeader dynamicHeader, RecyclerView rvPodcasts, ProgressBar loading, TextView emptyText) {
      this.rootLayout = rootLayout;
      this.dynamicHeader = dynamicHeader;
      this.rvPodcasts = rvPodcasts;
      this.loading = loading;
      this.emptyText = emptyText;
   }

   public static CrFragmentPodcastsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.cr_fragment_podcasts, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      // missingId names the first view not found.
      int missingId = R.id.dynamic_header;
      MainActivityDynamicHeader header = (MainActivityDynamicHeader) FragmentUtils.findDescendantView(R.id.dynamic_header, view);
      if (header != null) {
         missingId = R.id.rv_list;
         RecyclerView list = (RecyclerView) FragmentUtils.findDescendantView(R.id.rv_list, view);
         if (list != null) {
            missingId = R.id.pb_loading;
            ProgressBar progressBar = (ProgressBar) FragmentUtils.findDescendantView(R.id.pb_loading, view);
            if (progressBar != null) {
               missingId = R.id.tv_empty;
               TextView emptyText = (TextView) FragmentUtils.findDescendantView(R.id.tv_empty, view);
               if (emptyText != null) {
                  return new CrFragmentPodcastsBinding((RelativeLayout) view, header, list, progressBar, emptyText);
               }
            }
         }
      }
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
