package com.tordato.countryradios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader;
import com.tordato.countryradios.fragments.ViewBindingUtils;
import com.tordato.radios.mx.R;

/**
 * Binding of the search screen (cr_fragment_search): its header with the search field, and the
 * loading spinner (pbLoading, also read as loadingView).
 */
public final class CrFragmentSearchBinding implements ViewBinding {
   public final RelativeLayout rootView;
   public final MainActivityDynamicHeader dynamicHeader;
   public final ProgressBar pbLoading;
   public final ProgressBar loadingView;

   public CrFragmentSearchBinding(RelativeLayout rootView, MainActivityDynamicHeader dynamicHeader, ProgressBar pbLoading) {
      this.rootView = rootView;
      this.dynamicHeader = dynamicHeader;
      this.pbLoading = pbLoading;
      this.loadingView = pbLoading;
   }

   public static CrFragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.cr_fragment_search, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      int id = R.id.dynamic_header;
      MainActivityDynamicHeader header = (MainActivityDynamicHeader) ViewBindingUtils.findChildViewById(id, view);
      if (header != null) {
         id = R.id.pb_loading;
         ProgressBar loading = (ProgressBar) ViewBindingUtils.findChildViewById(id, view);
         if (loading != null) {
            return new CrFragmentSearchBinding((RelativeLayout) view, header, loading);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
