package com.tordato.countryradios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader;
import com.tordato.countryradios.fragments.FragmentUtils;
import com.tordato.radios.mx.R;

/**
 * Binding for the favourites and recents screen (layout cr_fragment_favorites_recents): its header;
 * the lists are its child screens.
 */
public final class CrFragmentFavoritesRecentsBinding implements ViewBinding {
   public final LinearLayout rootLayout;
   public final MainActivityDynamicHeader dynamicHeader;

   public CrFragmentFavoritesRecentsBinding(LinearLayout rootLayout, MainActivityDynamicHeader dynamicHeader) {
      this.rootLayout = rootLayout;
      this.dynamicHeader = dynamicHeader;
   }

   public static CrFragmentFavoritesRecentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.cr_fragment_favorites_recents, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      MainActivityDynamicHeader header = (MainActivityDynamicHeader) FragmentUtils.findDescendantView(R.id.dynamic_header, view);
      if (header != null) {
         return new CrFragmentFavoritesRecentsBinding((LinearLayout) view, header);
      }
      String resourceName = view.getResources().getResourceName(R.id.dynamic_header);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
