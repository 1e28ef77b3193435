package com.tordato.countryradios.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a row of the reorder favourites screen (layout cr_item_reorder_favorites); the
 * screen's adapter looks the views up.
 */
public final class CrItemReorderFavoritesBinding implements ViewBinding {
   public final CardView rootView;
   public final ImageButton delete;
   public final ImageView dragHandle;
   public final ImageView icon;
   public final TextView subtitle;
   public final TextView title;

   public CrItemReorderFavoritesBinding(CardView rootView, ImageButton delete, ImageView dragHandle, ImageView icon, TextView subtitle, TextView title) {
      this.rootView = rootView;
      this.delete = delete;
      this.dragHandle = dragHandle;
      this.icon = icon;
      this.subtitle = subtitle;
      this.title = title;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
