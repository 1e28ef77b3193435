/*
 * RecyclerView adapter that shows each RadioListItem region as a card with its name and a
 * formatted station count. onCreateViewHolder inflates the row layout, checks that the required
 * child views exist and wraps them in a CardTextBinding inside a RegionViewHolder.
 * onBindViewHolder then fills that binding by position from items.
 */
package com.tordato.countryradios.screens.regions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlano.ituner.repositories.model.RadioListItem;
import com.tordato.countryradios.databinding.CardTextBinding;
import com.tordato.countryradios.fragments.FragmentUtils;
import com.tordato.radios.mx.R;

import java.lang.ref.WeakReference;
import java.util.List;

public final class RegionsAdapter extends RecyclerView.Adapter {
    /** Told of a click on a region's row (RegionViewHolder). */
    public kotlin.jvm.functions.Function1 itemClickListener;
    /**
     * Must be non-null before the RecyclerView asks for a count, because getItemCount calls size()
     * on it directly.
     */
    public List<? extends RadioListItem> items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int regionIndex) {
        RadioListItem region = this.items.get(regionIndex);
        RegionViewHolder vh = (RegionViewHolder) viewHolder;
        CardTextBinding binding = vh.binding;
        binding.secondText.setText(region.getName());
        // The count is converted to a string and inserted into the TRANS_COUNT_LABEL_STATIONS
        // template; for example, 12 stations fills the template with "12".
        String stationsCount = vh.itemView.getContext().getString(R.string.TRANS_COUNT_LABEL_STATIONS, String.valueOf(region.getStationsCount()));
        TextView textView = binding.firstText;
        textView.setText(stationsCount);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.cr_regions_item, parent, false);
        // viewId tracks the view currently being looked up, so the thrown message names the first
        // missing one. For example, if the arrow icon exists but region_stations_count does not,
        // the message names region_stations_count.
        int viewId = R.id.region_arrow_icon;
        // The arrow icon is only checked for presence and is not kept in the binding.
        if (((ImageView) FragmentUtils.findDescendantView(R.id.region_arrow_icon, view)) != null) {
            viewId = R.id.region_stations_count;
            TextView stationsCount = (TextView) FragmentUtils.findDescendantView(R.id.region_stations_count, view);
            if (stationsCount != null) {
                viewId = R.id.region_title;
                TextView title = (TextView) FragmentUtils.findDescendantView(R.id.region_title, view);
                if (title != null) {
                    // The root is cast to CardView, so the inflated layout's root must be a
                    // CardView.
                    CardTextBinding binding = new CardTextBinding((CardView) view, stationsCount, title, 1);
                    return new RegionViewHolder(binding, new WeakReference<>(this));
                }
            }
        }
        String resName = view.getResources().getResourceName(viewId);
        // A missing child view fails fast here instead of leaving a half-built row.
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
