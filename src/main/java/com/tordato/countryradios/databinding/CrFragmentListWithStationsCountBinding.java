/*
 * Inflates a list layout with a header, back button, title, progress bar, list and empty text,
 * checks that each of those views is present, and keeps them as fields for the screens that use
 * it. Construction goes through inflate, which looks the views up in a fixed order and either
 * returns a complete binding or throws; the constructor itself does no checks. getRoot hands back
 * the layout's RelativeLayout root.
 */
package com.tordato.countryradios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader;
import com.tordato.countryradios.fragments.FragmentUtils;
import com.tordato.radios.mx.R;

public final class CrFragmentListWithStationsCountBinding implements ViewBinding {
   public final RelativeLayout rootLayout;
   public final MainActivityDynamicHeader header;
   public final ImageButton backButton;
   public final TextView title;
   public final ProgressBar loading;
   public final RecyclerView items;
   public final RecyclerView list;
   public final TextView errorView;

   /**
    * Parameter names follow the layout ids: ibBack becomes backButton, listTitle becomes title,
    * pbLoading becomes loading and tvEmpty becomes errorView.
    */
   public CrFragmentListWithStationsCountBinding(RelativeLayout rootLayout, MainActivityDynamicHeader dynamicHeader, ImageButton ibBack, TextView listTitle, ProgressBar pbLoading, RecyclerView rvItems, TextView tvEmpty) {
      this.rootLayout = rootLayout;
      this.header = dynamicHeader;
      this.backButton = ibBack;
      this.title = listTitle;
      this.loading = pbLoading;
      // The list's other name, read by the screens' state consumers.
      this.items = this.list = rvItems;
      this.errorView = tvEmpty;
   }

   /**
    * Inflates detached from parent, so the caller adds the root itself; parent only supplies
    * layout parameters and may be null.
    */
   public static CrFragmentListWithStationsCountBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.cr_fragment_list_with_stations_count, parent, false);
      // missingId moves forward just before each lookup, so on failure it names the first view not
      // found; with dynamic_header and ib_back present but list_title absent, the exception names
      // list_title.
      int missingId = R.id.dynamic_header;
      MainActivityDynamicHeader header = (MainActivityDynamicHeader)FragmentUtils.findDescendantView(R.id.dynamic_header, view);
      if (header != null) {
         missingId = R.id.ib_back;
         ImageButton backButton = (ImageButton)FragmentUtils.findDescendantView(R.id.ib_back, view);
         if (backButton != null) {
            missingId = R.id.list_title;
            TextView titleText = (TextView)FragmentUtils.findDescendantView(R.id.list_title, view);
            if (titleText != null) {
               missingId = R.id.pb_loading;
               ProgressBar progressBar = (ProgressBar)FragmentUtils.findDescendantView(R.id.pb_loading, view);
               if (progressBar != null) {
                  missingId = R.id.rv_items;
                  RecyclerView recyclerView = (RecyclerView)FragmentUtils.findDescendantView(R.id.rv_items, view);
                  if (recyclerView != null) {
                     missingId = R.id.tv_empty;
                     TextView emptyText = (TextView)FragmentUtils.findDescendantView(R.id.tv_empty, view);
                     if (emptyText != null) {
                        // The cast assumes the layout's root is a RelativeLayout; any other root
                        // throws ClassCastException here.
                        return new CrFragmentListWithStationsCountBinding((RelativeLayout)view, header, backButton, titleText, progressBar, recyclerView, emptyText);
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null; the resource name of missingId goes into the
      // exception message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
