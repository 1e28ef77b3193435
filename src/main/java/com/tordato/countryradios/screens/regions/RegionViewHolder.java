/*
 * Row holder for the regions list. It keeps the card binding and a weak reference to its
 * RegionsAdapter, and installs a click listener on the row's root view at construction.
 */
package com.tordato.countryradios.screens.regions;

import androidx.recyclerview.widget.RecyclerView;

import com.tordato.countryradios.databinding.CardTextBinding;

import java.lang.ref.WeakReference;

public final class RegionViewHolder extends RecyclerView.ViewHolder {
    public final CardTextBinding binding;
    public final WeakReference<RegionsAdapter> adapterRef;

    public RegionViewHolder(CardTextBinding cardTextBinding, WeakReference<RegionsAdapter> weakReference) {
        super(cardTextBinding.getRoot());
        this.binding = cardTextBinding;
        // A weak reference lets the holder point back to the adapter without holding it strongly.
        this.adapterRef = weakReference;
        this.itemView.setOnClickListener(new androidx.mediarouter.app.c(this, 15));
    }
}
