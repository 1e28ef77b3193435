// Stand-in for androidx.viewbinding's ViewBindings.findChildViewById (not served), under the name
// that the app's view bindings call it by.
package com.tordato.countryradios.fragments;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindingUtils {
  private ViewBindingUtils() {}

  /** The first child subtree (in index order) holding the id; the root itself is never matched. */
  public static View findChildViewById(int id, View rootView) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
