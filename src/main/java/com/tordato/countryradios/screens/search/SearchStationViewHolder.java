/*
 * A station result row in which the favourite button, when the layout has one, and the whole row
 * share one click handler. A favourite tap reports the item to the adapter's listener and
 * refreshes that row; a row tap reports a selection at the row's current position. Both paths need
 * the weakly held adapter to still exist and the row to have a valid position.
 */
package com.tordato.countryradios.screens.search;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlano.mytuner.dataprovider.db.objects.Playable;
import com.tordato.radios.mx.R;

import java.lang.ref.WeakReference;

public final class SearchStationViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    //region /* Members */
    public final ImageButton favButton;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    public final WeakReference listenerRef;
    //endregion

    public SearchStationViewHolder(View itemView, WeakReference listenerRef) {
        super(itemView);
        this.listenerRef = listenerRef;

        favButton = itemView.findViewById(R.id.ib_icon_fav);
        iconView = itemView.findViewById(R.id.iv_icon);
        titleView = itemView.findViewById(R.id.tv_title);
        subtitleView = itemView.findViewById(R.id.tv_subtitle);

        // The favourite button is optional; without it only row taps are handled.
        if (favButton != null) {
            favButton.setOnClickListener(this);
        }
        itemView.setOnClickListener(this);
    }

    //region /* Implements View.OnClickListener */
    @Override
    public void onClick(View v) {
        SearchResultsAdapter adapter = (SearchResultsAdapter) this.listenerRef.get();
        if (adapter != null) {
            final int DISPLAY_POS = this.getBindingAdapterPosition();
            if (DISPLAY_POS != RecyclerView.NO_POSITION) {
                // Taps are told apart by the clicked view's id, and the button is tested first.
                if (this.favButton != null && v.getId() == this.favButton.getId()) {
                    Playable playable = (Playable) adapter.getItemAt(DISPLAY_POS);
                    // A null item ends the tap without notifying the listener or refreshing the
                    // row.
                    if (playable != null) {
                        SearchResultListener listener = adapter.selectionListener;
                        if (listener != null) {
                            listener.onFavoriteClicked(playable);
                        }
                        // The row is refreshed even with no listener set, with true passed as the
                        // payload to the adapter's bind.
                        adapter.notifyItemChanged(DISPLAY_POS, true);
                    }
                } else if (v.getId() == this.itemView.getId()) {
                    SearchResultsAdapter.reportSelection(adapter, DISPLAY_POS);
                }
            }
        }
    }
    //endregion
}
