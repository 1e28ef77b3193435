package com.tordato.countryradios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader;
import com.tordato.radios.mx.R;

/** The regions' list (cr_fragment_regions_list): its header, list, progress and error text. */
public final class CrFragmentRegionsListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MainActivityDynamicHeader dynamicHeader;

  @NonNull
  public final RecyclerView regionsList;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView errorView;

  public CrFragmentRegionsListBinding(@NonNull RelativeLayout rootView,
      @NonNull MainActivityDynamicHeader dynamicHeader, @NonNull RecyclerView regionsList,
      @NonNull ProgressBar loading, @NonNull TextView errorView) {
    this.rootView = rootView;
    this.dynamicHeader = dynamicHeader;
    this.regionsList = regionsList;
    this.loading = loading;
    this.errorView = errorView;
  }

  /** The list, under the state observer's name. */
  @NonNull
  public RecyclerView getList() {
    return regionsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrFragmentRegionsListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cr_fragment_regions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The first missing view is named in the exception.
    int id = R.id.dynamic_header;
    MainActivityDynamicHeader dynamicHeader = root.findViewById(id);
    if (dynamicHeader != null) {
      id = R.id.regions_list;
      RecyclerView regionsList = root.findViewById(id);
      if (regionsList != null) {
        id = R.id.pb_loading;
        ProgressBar loading = root.findViewById(id);
        if (loading != null) {
          id = R.id.tv_error;
          TextView errorView = root.findViewById(id);
          if (errorView != null) {
            return new CrFragmentRegionsListBinding((RelativeLayout) root, dynamicHeader, regionsList, loading, errorView);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
