// Stand-in for androidx.viewbinding's ViewBindings.findChildViewById (not served), under the name
// that the app's view bindings call it by; hands on to the app's own lookup in FragmentUtils.
package com.tordato.countryradios.fragments;

import android.view.View;

public final class ViewBindingUtils {
  private ViewBindingUtils() {}

  public static View findChildViewById(int id, View rootView) {
    return FragmentUtils.findChildViewById(id, rootView);
  }
}
