/*
 * Holds one row of the reorder-favourites list: the item binding, whose root view becomes the row,
 * and the drag helper the row's handle calls to start dragging this holder.
 */
package com.tordato.countryradios.screens.reorderfavorites;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tordato.countryradios.databinding.CrItemReorderFavoritesBinding;

public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public final CrItemReorderFavoritesBinding binding;
    public final ItemTouchHelper dragHelper;

    public FavoriteViewHolder(CrItemReorderFavoritesBinding binding, ItemTouchHelper dragHelper) {
        super(binding.rootView);
        this.binding = binding;
        this.dragHelper = dragHelper;
    }
}
