/*
 * Pairs a RelativeLayout root with the custom header inside it, both supplied by the caller; no
 * lookup or check happens here.
 */
package com.tordato.countryradios.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader;

public final class DynamicHeaderBinding implements ViewBinding {
   public final int variant;
   public final RelativeLayout rootLayout;
   public final MainActivityDynamicHeader dynamicHeader;

   /**
    * Takes the views as given; a null header is stored as is and only fails where getHeader's
    * caller uses it.
    */
   public DynamicHeaderBinding(RelativeLayout rootLayout, MainActivityDynamicHeader dynamicHeader, int variant) {
      this.variant = variant;
      this.rootLayout = rootLayout;
      this.dynamicHeader = dynamicHeader;
   }

   /** The header, under the near-me screen's name. */
   public final MainActivityDynamicHeader getHeader() {
      return this.dynamicHeader;
   }

   /**
    * Every variant, 0 or otherwise, returns rootLayout; the variant is only carried along as data.
    */
   @Override
   public final View getRoot() {
      switch(this.variant) {
      case 0:
         return this.rootLayout;
      default:
         return this.rootLayout;
      }
   }
}
