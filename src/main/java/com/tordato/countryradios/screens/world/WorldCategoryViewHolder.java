/*
 * ViewHolder for one world-category card that holds its binding and the category it was last bound
 * to.
 */
package com.tordato.countryradios.screens.world;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlano.ituner.ad.natives.ActionClickListener;
import com.tordato.countryradios.databinding.RootSwitchBinding;

import java.lang.ref.WeakReference;

public final class WorldCategoryViewHolder extends RecyclerView.ViewHolder {
    public final RootSwitchBinding binding;
    /**
     * Starts as UNDEFINED and is set by the adapter on each bind.
     */
    public WorldCategory category;

    public WorldCategoryViewHolder(RootSwitchBinding rootSwitchBinding, WeakReference weakReference) {
        super((CardView) rootSwitchBinding.group);
        this.binding = rootSwitchBinding;
        this.category = WorldCategory.UNDEFINED;
        ((CardView) rootSwitchBinding.group).setOnClickListener(new ActionClickListener(10, this, weakReference));
    }
}
