/*
 * Observer for SearchResultsShortFragment whose mode is fixed by which constructor is used. Mode 0
 * takes ViewModelState values and drives the result list. Loading hides the content. Success fills
 * the adapter with at most 10 stations or podcasts, chosen by the fragment's ARG_CONTENT_TYPE
 * argument. Error shows a network message over an emptied list. The other mode takes ScreenEvent
 * values: a refresh rebinds the items and a toggle switches the adapter's layout. Both read the
 * fragment's adapter at call time and skip adapter work while it is null.
 */
package com.tordato.countryradios.screens.search;

import android.content.Context;
import android.os.BaseBundle;
import android.view.View;

import com.tordato.countryradios.base.adapters.PlayablesAdapterHelper;
import com.tordato.countryradios.base.viewmodel.ErrorState;
import com.tordato.countryradios.base.viewmodel.LoadingState;
import com.tordato.countryradios.base.viewmodel.ViewModelState;
import com.tordato.countryradios.base.viewmodel.ResultSuccess;
import com.tordato.countryradios.screens.common.RefreshEvent;
import com.tordato.countryradios.screens.common.ScreenEvent;
import com.tordato.countryradios.screens.common.ToggleEvent;
import com.tordato.radios.mx.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class SearchStateObserver implements Function1<Object, Unit> {

    public final int mode;
    public final Context context;
    public final SearchResultsShortFragment owner;

    /**
     * Argument order selects the mode: (context, owner) gives mode 1, the ScreenEvent handler.
     */
    public SearchStateObserver(Context context, SearchResultsShortFragment owner) {
        this.mode = 1;
        this.context = context;
        this.owner = owner;
    }

    /**
     * (owner, context) gives mode 0, the ViewModelState handler.
     */
    public SearchStateObserver(SearchResultsShortFragment owner, Context context) {
        this.mode = 0;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Unit invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        SearchResultsShortFragment owner = this.owner;
        switch (this.mode) {
            case 0: {
                ViewModelState state = (ViewModelState) obj;
                if (state instanceof LoadingState) {
                    // Content is GONE while loading, but the message is only INVISIBLE and keeps
                    // its layout space.
                    owner.getBinding().content.setVisibility(View.GONE);
                    owner.getBinding().messageText.setVisibility(View.INVISIBLE);
                } else {
                    List results = EmptyList.INSTANCE;
                    if (state instanceof ResultSuccess) {
                        BaseBundle arguments = owner.getArguments();
                        // -1 means no content type, used when the fragment has no arguments or
                        // lacks the key; then neither branch below matches and results stays
                        // empty.
                        int contentType = -1;
                        if (arguments != null) {
                            contentType = arguments.getInt("ARG_CONTENT_TYPE", -1);
                        }
                        // Type 1 selects stations and type 2 podcasts; any other value keeps the
                        // empty list, which leads to the no-results message.
                        if (contentType != 1) {
                            if (contentType == 2) {
                                results = ((SearchResultResolved) ((ResultSuccess) state).getData()).getPodcasts();
                            }
                        } else {
                            results = ((SearchResultResolved) ((ResultSuccess) state).getData()).getStations();
                        }
                        // Only the first 10 results are listed; the rest is behind "show more"
                        owner.getBinding().showMoreButton.setVisibility(results.size() > 10 ? View.VISIBLE : View.INVISIBLE);
                        PlayablesAdapterHelper adapter = owner.adapter;
                        if (adapter != null) {
                            // take passes at most the first 10: 25 results show 10 items with a
                            // visible button, while exactly 10 show all of them and hide it.
                            adapter.setItems(owner.requireContext(), kotlin.collections.CollectionsKt.take((Iterable) results, 10));
                        }
                        // The no-results text is set on every success but is made visible only for
                        // an empty list.
                        owner.getBinding().messageText.setText(owner.getString(R.string.TRANS_GENERAL_NO_RESULTS));
                        owner.getBinding().messageText.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                        owner.getBinding().content.setVisibility(View.VISIBLE);
                        SearchResultsAdapter resultsAdapter = owner.adapter;
                        if (resultsAdapter != null) {
                            // Runs after setItems, so the playing marker from pendingRefresh and
                            // selectedItem is applied to the new items.
                            resultsAdapter.updatePlayingStation(owner.pendingRefresh, owner.selectedItem);
                        }
                    } else {
                        if (!(state instanceof ErrorState)) {
                            // Any ViewModelState subtype other than loading, success or error
                            // throws.
                            throw new NoWhenBranchMatchedException();
                        }
                        owner.getBinding().showMoreButton.setVisibility(View.INVISIBLE);
                        owner.getBinding().messageText.setText(owner.getString(R.string.TRANS_NETWORK_ERROR));
                        owner.getBinding().messageText.setVisibility(View.VISIBLE);
                        SearchResultsAdapter resultsAdapter = owner.adapter;
                        if (resultsAdapter != null) {
                            // results is still the empty list here, so an error clears the items
                            // shown before.
                            resultsAdapter.setItems(context, results);
                            resultsAdapter.updatePlayingStation(owner.pendingRefresh, owner.selectedItem);
                        }
                        owner.getBinding().content.setVisibility(View.VISIBLE);
                    }
                }
                return unit;
            }
            default: {
                ScreenEvent event = (ScreenEvent) obj;
                if (event instanceof RefreshEvent) {
                    // A refresh rebinds only when the check on pref_key_best_list_is_grid, with
                    // default true, returns false; otherwise it does nothing.
                    if (!com.facebook.appevents.iap.s.h(context, R.string.pref_key_best_list_is_grid, true)) {
                        SearchResultsAdapter resultsAdapter = owner.adapter;
                        if (resultsAdapter != null) {
                            // A non-null payload makes RecyclerView hand it to the payload-aware
                            // bind, allowing a partial update of every item.
                            resultsAdapter.notifyItemRangeChanged(0, resultsAdapter.items.size(), Boolean.TRUE);
                        }
                    }
                } else {
                    if (!(event instanceof ToggleEvent)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    SearchResultsAdapter resultsAdapter = owner.adapter;
                    if (resultsAdapter != null) {
                        // isGrid is refreshed from the same key first, so updateLayoutMode runs
                        // with the adapter already holding the new value.
                        resultsAdapter.isGrid = com.facebook.appevents.iap.s.h(owner.getContext(),
                                R.string.pref_key_best_list_is_grid, true);
                        resultsAdapter.updateLayoutMode(owner.requireContext());
                    }
                }
                return unit;
            }
        }
    }
}
