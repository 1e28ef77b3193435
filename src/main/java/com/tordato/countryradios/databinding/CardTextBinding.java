/*
 * Holds a card and its two text views for a caller that has already found them; getRoot gives back
 * the card whatever variant was passed in.
 */
package com.tordato.countryradios.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {
   public final int variant;
   public final CardView cardView;
   public final TextView firstText;
   public final TextView secondText;

   public CardTextBinding(CardView cardView, TextView firstText, TextView secondText, int variant) {
      this.variant = variant;
      this.cardView = cardView;
      this.firstText = firstText;
      this.secondText = secondText;
   }

   /**
    * Both branches return the card, so the variant never changes which view is the root.
    */
   @Override
   public final View getRoot() {
      switch(this.variant) {
      case 0:
         return this.cardView;
      default:
         return this.cardView;
      }
   }
}
