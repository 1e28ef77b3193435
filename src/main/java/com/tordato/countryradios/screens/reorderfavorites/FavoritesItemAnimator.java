package com.tordato.countryradios.screens.reorderfavorites;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

/**
 * The reorder list's drag callback: a favourite dragged up or down takes its neighbour's place in
 * the adapter's items, which the save reads back in that order. Rows are not swiped away.
 */
public final class FavoritesItemAnimator extends ItemTouchHelper.SimpleCallback {

    public FavoritesItemAnimator() {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragged, RecyclerView.ViewHolder target) {
        FavoritesAdapter adapter = (FavoritesAdapter) recyclerView.getAdapter();
        int from = dragged.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        if (adapter == null || from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        Collections.swap(adapter.items, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
