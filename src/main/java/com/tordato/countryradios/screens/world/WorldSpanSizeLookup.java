/*
 * Tells a grid layout how many spans each row of a ConcatAdapter takes. Category rows fill the
 * whole row, and the width of every other row comes from the station adapter.
 */
package com.tordato.countryradios.screens.world;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager;
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter;

public final class WorldSpanSizeLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    public final androidx.recyclerview.widget.ConcatAdapter recycler;
    public final WrapContentGridLayoutManager layoutManager;
    public final StationListAdapter spanCalculator;
    public final Context context;

    /**
     * The layout manager should be the one this lookup serves, since its span count is used as the
     * full-row width.
     */
    public WorldSpanSizeLookup(androidx.recyclerview.widget.ConcatAdapter recycler, WrapContentGridLayoutManager layoutManager, StationListAdapter spanCalculator, Context context) {
        this.recycler = recycler;
        this.layoutManager = layoutManager;
        this.spanCalculator = spanCalculator;
        this.context = context;
    }

    @Override
    public final int getSpanSize(int position) {
        // Resolves the nested adapter and its local position
        android.util.Pair<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>, Integer> wrapped = this.recycler.getWrappedAdapterAndPosition(position);
        RecyclerView.Adapter adapter = wrapped.first;
        Integer localPosition = wrapped.second;
        // Category rows take the full row.
        if (adapter instanceof WorldCategoriesAdapter) {
            return this.layoutManager.getSpanCount();
        }
        Resources resources = this.context.getResources();
        // Positions are local to the nested adapter: if the category adapter comes first with its
        // two rows, global position 3 is asked for as position 1.
        return this.spanCalculator.getSpanSize(resources, localPosition);
    }
}
