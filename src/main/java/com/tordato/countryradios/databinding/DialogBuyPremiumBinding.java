package com.tordato.countryradios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tordato.countryradios.fragments.ViewBindingUtils;
import com.tordato.radios.mx.R;

/** Binding of the premium offer (dialog_buy_premium): price and reference old price, buy button, error message and progress. */
public final class DialogBuyPremiumBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final View priceLayout;
   public final TextView priceText;
   public final TextView oldPriceText;
   public final TextView errorText;
   public final ProgressBar progress;
   public final Button button;

   public DialogBuyPremiumBinding(LinearLayout rootView, View priceLayout, TextView priceText, TextView oldPriceText, TextView errorText, ProgressBar progress, Button button) {
      this.rootView = rootView;
      this.priceLayout = priceLayout;
      this.priceText = priceText;
      this.oldPriceText = oldPriceText;
      this.errorText = errorText;
      this.progress = progress;
      this.button = button;
   }

   public static DialogBuyPremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.dialog_buy_premium, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      int[] ids = {R.id.price_layout, R.id.price_text, R.id.old_price_text, R.id.error_text, R.id.progress, R.id.button};
      View[] views = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
         views[i] = ViewBindingUtils.findChildViewById(ids[i], view);
         if (views[i] == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
         }
      }
      return new DialogBuyPremiumBinding((LinearLayout) view, views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (ProgressBar) views[4], (Button) views[5]);
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
