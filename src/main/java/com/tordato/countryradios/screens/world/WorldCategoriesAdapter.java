/*
 * RecyclerView adapter for a fixed list of two world categories, genre then country, each bound to
 * a card that shows a localized title. onCreateViewHolder inflates the card and checks that its
 * required views exist. Each holder keeps a weak reference to this adapter for its click listener.
 */
package com.tordato.countryradios.screens.world;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.j0;
import androidx.recyclerview.widget.RecyclerView;

import com.tordato.countryradios.databinding.RootSwitchBinding;
import com.tordato.countryradios.fragments.FragmentUtils;
import com.tordato.radios.mx.R;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class WorldCategoriesAdapter extends RecyclerView.Adapter {
    public final j0 onCategoryClick;
    public final List categories;

    public WorldCategoriesAdapter(j0 onCategoryClick) {
        this.onCategoryClick = onCategoryClick;
        // Arrays.asList gives a fixed-size list, so categories cannot grow or shrink and
        // getItemCount always returns 2.
        this.categories = java.util.Arrays.asList(new WorldCategory[]{WorldCategory.TOP_BY_GENRE, WorldCategory.TOP_BY_COUNTRY});
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WorldCategoryViewHolder holder = (WorldCategoryViewHolder) viewHolder;
        // The holder records its bound category, replacing UNDEFINED, before the title is set.
        WorldCategory category = holder.category = (WorldCategory) this.categories.get(position);
        RootSwitchBinding binding = holder.binding;
        TextView textView = (TextView) binding.frame;
        Context context = ((CardView) binding.group).getContext();
        // Titles are chosen by ordinal, so this depends on WorldCategory's declaration order: 1 is
        // genre, 2 is country, and 0 (UNDEFINED) gets no resource lookup.
        int ordinal = category.ordinal();
        String string = "";
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                string = context.getString(R.string.TRANS_MENU_ROW_STATIONS_COUNTRY);
            } else {
                string = context.getString(R.string.TRANS_MENU_ROW_STATIONS_GENRE);
            }
        }
        textView.setText(string);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.cr_item_world_playables_category, parent, false);
        // i holds the ID being checked, so the exception names the first missing view: the arrow
        // icon first, then the title.
        int i = R.id.region_arrow_icon;
        if (((ImageView) FragmentUtils.findDescendantView(R.id.region_arrow_icon, root)) != null) {
            i = R.id.region_title;
            TextView textView = (TextView) FragmentUtils.findDescendantView(R.id.region_title, root);
            if (textView != null) {
                // The binding is built from the title view and the card root; the arrow icon is
                // only checked for presence.
                RootSwitchBinding binding = new RootSwitchBinding(2, textView, (CardView) root);
                return new WorldCategoryViewHolder(binding, new WeakReference<>(this));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}
