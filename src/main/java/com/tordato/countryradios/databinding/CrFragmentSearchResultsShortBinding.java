package com.tordato.countryradios.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of one short search-result list (cr_fragment_search_results_short), built by
 * SearchResultsShortFragment. The list, its message and its show-more button are also read as
 * content, messageText and showMoreButton.
 */
public final class CrFragmentSearchResultsShortBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final TextView listTitle;
   public final RecyclerView resultsShortList;
   public final ImageButton showMoreResults;
   public final TextView tvRequestMessage;
   public final RecyclerView content;
   public final TextView messageText;
   public final ImageButton showMoreButton;

   public CrFragmentSearchResultsShortBinding(LinearLayout rootView, TextView listTitle, RecyclerView resultsShortList,
         ImageButton showMoreResults, TextView tvRequestMessage) {
      this.rootView = rootView;
      this.listTitle = listTitle;
      this.resultsShortList = resultsShortList;
      this.showMoreResults = showMoreResults;
      this.tvRequestMessage = tvRequestMessage;
      this.content = resultsShortList;
      this.messageText = tvRequestMessage;
      this.showMoreButton = showMoreResults;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
