package com.tordato.countryradios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordato.countryradios.fragments.FragmentUtils;
import com.tordato.radios.mx.R;

/**
 * Binding for a world filter list (layout cr_fragment_world_playables_filter_list): the toolbar,
 * the stations, the progress and the empty text.
 */
public final class CrFragmentWorldPlayablesFilterListBinding implements ViewBinding {
   public final RelativeLayout rootLayout;
   public final Toolbar toolbar;
   public final RecyclerView rvRadiosList;
   public final ProgressBar pbLoading;
   public final TextView tvEmptyMessage;

   public CrFragmentWorldPlayablesFilterListBinding(RelativeLayout rootLayout, Toolbar toolbar, RecyclerView rvRadiosList, ProgressBar pbLoading, TextView tvEmptyMessage) {
      this.rootLayout = rootLayout;
      this.toolbar = toolbar;
      this.rvRadiosList = rvRadiosList;
      this.pbLoading = pbLoading;
      this.tvEmptyMessage = tvEmptyMessage;
   }

   public static CrFragmentWorldPlayablesFilterListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.cr_fragment_world_playables_filter_list, parent, false);
      if (attachToParent && parent != null) {
         parent.addView(view);
      }
      // missingId names the first view not found.
      int missingId = R.id.toolbar;
      Toolbar toolbar = (Toolbar) FragmentUtils.findDescendantView(R.id.toolbar, view);
      if (toolbar != null) {
         missingId = R.id.rvRadiosList;
         RecyclerView list = (RecyclerView) FragmentUtils.findDescendantView(R.id.rvRadiosList, view);
         if (list != null) {
            missingId = R.id.pbLoading;
            ProgressBar progressBar = (ProgressBar) FragmentUtils.findDescendantView(R.id.pbLoading, view);
            if (progressBar != null) {
               missingId = R.id.tvEmptyMessage;
               TextView emptyText = (TextView) FragmentUtils.findDescendantView(R.id.tvEmptyMessage, view);
               if (emptyText != null) {
                  return new CrFragmentWorldPlayablesFilterListBinding((RelativeLayout) view, toolbar, list, progressBar, emptyText);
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
