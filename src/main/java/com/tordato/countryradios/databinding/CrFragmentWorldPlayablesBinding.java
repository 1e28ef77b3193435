package com.tordato.countryradios.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader;

/**
 * Binding for the world screen (layout cr_fragment_world_playables): the header, the progress, the
 * list of categories and stations, the empty text. WorldPlayablesFragment looks the views up.
 */
public final class CrFragmentWorldPlayablesBinding implements ViewBinding {
   public final ConstraintLayout rootLayout;
   public final MainActivityDynamicHeader dynamicHeader;
   public final ProgressBar loading;
   public final RecyclerView list;
   public final TextView emptyText;

   public CrFragmentWorldPlayablesBinding(ConstraintLayout rootLayout, MainActivityDynamicHeader dynamicHeader, ProgressBar loading, RecyclerView list, TextView emptyText) {
      this.rootLayout = rootLayout;
      this.dynamicHeader = dynamicHeader;
      this.loading = loading;
      this.list = list;
      this.emptyText = emptyText;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
