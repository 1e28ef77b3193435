package com.tordato.countryradios.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of the full search-result list (cr_fragment_search_results_full), built by SearchResultsFullFragment. */
public final class CrFragmentSearchResultsFullBinding implements ViewBinding {
   public final RelativeLayout rootView;
   public final RecyclerView resultsFullList;
   public final Toolbar toolbar;

   public CrFragmentSearchResultsFullBinding(RelativeLayout rootView, RecyclerView resultsFullList, Toolbar toolbar) {
      this.rootView = rootView;
      this.resultsFullList = resultsFullList;
      this.toolbar = toolbar;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
