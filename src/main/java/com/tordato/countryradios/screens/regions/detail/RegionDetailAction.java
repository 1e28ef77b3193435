/*
 * Function0 whose result depends on action for a RegionDetailFragment. Case 0 releases and clears
 * the fragment's station adapter. Case 1 builds a FavoriteToggler over a new FavoritesRepository2
 * and the fragment's lazily obtained AnalyticsLogger. Any other value builds a
 * LocalsViewModelFactory from a location-based c and such a toggler.
 */
package com.tordato.countryradios.screens.regions.detail;

import com.airbnb.lottie.network.c;
import com.garlano.ituner.analytics2.AnalyticsLogger;
import com.garlano.ituner.repositories.FavoritesRepository2;
import com.garlano.ituner.usecases.location.LocationUseCase;
import com.garlano.ituner.usecases.usercontent.FavoriteToggler;
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter;
import com.tordato.countryradios.screens.locals.LocalsViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RegionDetailAction implements Function0 {
    public final int action;
    public final RegionDetailFragment fragment;

    public RegionDetailAction(RegionDetailFragment regionDetailFragment, int action) {
        this.action = action;
        this.fragment = regionDetailFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                StationListAdapter playablesAdapterHelper = this.fragment.adapter;
                if (playablesAdapterHelper != null) {
                    // release() runs before the field is nulled, so the adapter can free its
                    // resources while still reachable; a null adapter is simply skipped.
                    playablesAdapterHelper.release();
                }
                this.fragment.adapter = null;
                break;
            case 1:
                // Reading analyticsLazy resolves the logger on first use; later calls reuse the
                // same instance.
                return new FavoriteToggler(new FavoritesRepository2(), (AnalyticsLogger) this.fragment.analyticsLazy.getValue());
            default:
                // Uses the same construction as the repository in RegionDetailViewModel.Factory.
                c locationProvider = new c(LocationUseCase.instance, 13);
                return new LocalsViewModelFactory(locationProvider, new FavoriteToggler(new FavoritesRepository2(), (AnalyticsLogger) this.fragment.analyticsLazy.getValue()), 2);
        }
        // Only case 0 reaches here; the other cases return their new object directly.
        return Unit.INSTANCE;
    }
}
