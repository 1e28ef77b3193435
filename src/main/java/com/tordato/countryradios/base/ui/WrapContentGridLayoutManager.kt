package com.tordato.countryradios.base.ui

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The lists' grid layout manager, for lists whose items change while they are laid out: a layout
 * pass that finds the adapter's items changed under it is dropped rather than crashing the screen;
 * the next pass lays out the new items.
 */
class WrapContentGridLayoutManager(spanCount: Int) :
    GridLayoutManager(null as Context?, spanCount.coerceAtLeast(1)) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.w("WrapContentGrid", "items changed during layout", e)
        }
    }
}
