/*
 * Runs one of two cleanup steps on a SearchResultsShortFragment, chosen by the mode fixed at
 * construction: mode 0 releases and drops the fragment's adapter, and any other mode clears its
 * observersBound flag.
 */
package com.tordato.countryradios.screens.search;

import com.tordato.countryradios.base.adapters.PlayablesAdapterHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchClearAction implements Function0 {

    public final int mode;
    public final SearchResultsShortFragment owner;

    public SearchClearAction(SearchResultsShortFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        SearchResultsShortFragment owner = this.owner;
        switch (this.mode) {
            case 0: {
                PlayablesAdapterHelper adapter = owner.adapter;
                if (adapter != null) {
                    adapter.release();
                }
                // Nulled even when it was already null, so a later call finds nothing to release.
                owner.adapter = null;
                return Unit.INSTANCE;
            }
            default:
                owner.observersBound = false;
                return Unit.INSTANCE;
        }
    }
}
