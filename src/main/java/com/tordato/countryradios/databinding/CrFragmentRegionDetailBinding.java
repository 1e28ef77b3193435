package com.tordato.countryradios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tordato.radios.mx.R;

/** A region's stations (cr_fragment_region_detail): its toolbar, list and empty text. */
public final class CrFragmentRegionDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView rvRadiosList;

  @NonNull
  public final TextView tvEmptyMessage;

  public CrFragmentRegionDetailBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RecyclerView rvRadiosList, @NonNull TextView tvEmptyMessage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rvRadiosList = rvRadiosList;
    this.tvEmptyMessage = tvEmptyMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrFragmentRegionDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cr_fragment_region_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The first missing view is named in the exception.
    int id = R.id.toolbar;
    Toolbar toolbar = root.findViewById(id);
    if (toolbar != null) {
      id = R.id.rvRadiosList;
      RecyclerView rvRadiosList = root.findViewById(id);
      if (rvRadiosList != null) {
        id = R.id.tvEmptyMessage;
        TextView tvEmptyMessage = root.findViewById(id);
        if (tvEmptyMessage != null) {
          return new CrFragmentRegionDetailBinding((RelativeLayout) root, toolbar, rvRadiosList, tvEmptyMessage);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
