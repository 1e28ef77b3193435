/*
 * Forwards every click to the stored callback and ignores the clicked view; both branches of the
 * variant switch do the same thing.
 */
package com.tordato.countryradios.fragments;

import android.view.View;

import androidx.lifecycle.c0;

public final class CallbackClickListener implements View.OnClickListener {
   public final int variant;
   public final c0 callback;

   public CallbackClickListener(c0 callback, int variant) {
      this.variant = variant;
      // callback is stored as given; a null one throws on the first click.
      this.callback = callback;
   }

   @Override
   public final void onClick(View view) {
      c0 callback = this.callback;
      switch(this.variant) {
      case 0: {
         callback.invoke();
         return;
      }
      default: {
         callback.invoke();
         return;
      }
      }
   }
}
