/*
 * A plain search result row with an icon and a title; a tap anywhere on the row is reported to the
 * adapter as a selection at the row's current position.
 */
package com.tordato.countryradios.screens.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordato.radios.mx.R;

import java.lang.ref.WeakReference;

public final class SearchItemViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    //region /* Members */
    public final TextView titleView;
    public final ImageView iconView;
    /**
     * Held weakly so a row does not keep the adapter alive; once the adapter is gone, clicks do
     * nothing.
     */
    public final WeakReference listenerRef;
    //endregion

    public SearchItemViewHolder(View itemView, WeakReference listenerRef) {
        super(itemView);
        this.listenerRef = listenerRef;

        iconView = itemView.findViewById(R.id.iv_icon);
        titleView = itemView.findViewById(R.id.tv_title);
        itemView.setOnClickListener(this);
    }

    //region /* Implements View.OnClickListener */
    @Override
    public void onClick(View v) {
        SearchResultsAdapter adapter = (SearchResultsAdapter) this.listenerRef.get();
        if (adapter != null) {
            final int DISPLAY_POS = this.getBindingAdapterPosition();
            // NO_POSITION means the row was removed or the data changed and has not been laid out
            // again, so the tap is dropped.
            if (DISPLAY_POS != RecyclerView.NO_POSITION) {
                SearchResultsAdapter.reportSelection(adapter, DISPLAY_POS);
            }
        }
    }
    //endregion
}
