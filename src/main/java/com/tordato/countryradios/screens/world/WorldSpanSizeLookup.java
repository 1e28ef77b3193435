package com.tordato.countryradios.screens.world;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;

import androidx.recyclerview.widget.H;
import androidx.recyclerview.widget.RecyclerView;

import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager;
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter;

/**
 * Category rows and playable rows come from different adapters, and each kind gets its own span
 * size.
 */
public final class WorldSpanSizeLookup extends android.support.v4.media.d {
    public final androidx.recyclerview.widget.b recycler;
    public final WrapContentGridLayoutManager layoutManager;
    public final StationListAdapter spanCalculator;
    public final Context context;

    public WorldSpanSizeLookup(androidx.recyclerview.widget.b recycler, WrapContentGridLayoutManager layoutManager, StationListAdapter spanCalculator, Context context) {
        super(3);
        this.recycler = recycler;
        this.layoutManager = layoutManager;
        this.spanCalculator = spanCalculator;
        this.context = context;
    }

    @Override
    public final int i(int position) {
        // Resolves the nested adapter and its local position, then hands the lookup holder back for reuse
        androidx.recyclerview.widget.c controller = this.recycler.i;
        androidx.appcompat.widget.a_2 wrapperAndPosition = controller.c(position);
        Pair pair = new Pair(((H) wrapperAndPosition.d).c, wrapperAndPosition.c_3);
        // The holder's fields are cleared and it is stored back only after its values are copied
        // into the pair. Resetting first would lose the adapter and the position.
        wrapperAndPosition.b_4 = false;
        wrapperAndPosition.d = null;
        wrapperAndPosition.c_3 = -1;
        controller.f = wrapperAndPosition;
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) pair.first;
        Integer localPosition = (Integer) pair.second;
        // Category rows take layoutManager.F spans.
        if (adapter instanceof WorldCategoriesAdapter) {
            return this.layoutManager.F;
        }
        Resources resources = this.context.getResources();
        // Playable rows are sized by their position within their own adapter, not by the combined
        // position.
        return this.spanCalculator.getSpanSize(resources, localPosition);
    }
}
