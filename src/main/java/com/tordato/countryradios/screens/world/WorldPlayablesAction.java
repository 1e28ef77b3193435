package com.tordato.countryradios.screens.world;

import com.garlano.ituner.analytics2.AnalyticsLogger;
import com.garlano.ituner.repositories.FavoritesRepository;
import com.garlano.ituner.usecases.location.LocationUseCase;
import com.garlano.ituner.usecases.usercontent.FavoriteToggler;
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 releases the stations' adapter and nulls it. Any other mode builds the view-model factory
 * with fresh dependencies.
 */
public final class WorldPlayablesAction implements Function0 {

    public final int mode;
    public final WorldPlayablesFragment fragment;

    public WorldPlayablesAction(WorldPlayablesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        WorldPlayablesFragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                StationListAdapter stationsAdapter = fragment.stationsAdapter;
                if (stationsAdapter != null) {
                    stationsAdapter.release();
                }
                fragment.stationsAdapter = null;
                return Unit.INSTANCE;
            }
            default: {
                com.airbnb.lottie.network.c dataSource = new com.airbnb.lottie.network.c(LocationUseCase.instance, 13);
                // A new FavoritesRepository is created for every factory built.
                FavoritesRepository favoritesRepository = new FavoritesRepository();
                // The fragment's analytics logger is read at invoke time, not at construction, so
                // it must be set before this runs.
                AnalyticsLogger analyticsLogger = fragment.analytics;
                FavoriteToggler userContentUseCase = new FavoriteToggler(favoritesRepository, analyticsLogger);
                return new WorldViewModelFactory(dataSource, userContentUseCase);
            }
        }
    }
}
