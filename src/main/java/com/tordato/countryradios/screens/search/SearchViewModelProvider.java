/*
 * Supplies two values to the search fragment, chosen by kind: 0 builds the search view model
 * factory, and any other value marks the fragment as no longer observing and returns Unit.
 */
package com.tordato.countryradios.screens.search;

import com.garlano.gamesapi.GamesApi;
import com.garlano.ituner.MainApplication;
import com.garlano.ituner.analytics2.AnalyticsLogger;
import com.garlano.ituner.repositories.FavoritesRepository;
import com.garlano.ituner.repositories.UserDataRepository;
import com.garlano.ituner.usecases.location.LocationUseCase;
import com.garlano.ituner.usecases.usercontent.FavoriteToggler;

public final class SearchViewModelProvider
        implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final SearchFragment fragment;

    public SearchViewModelProvider(SearchFragment searchFragment, int kind) {
        this.kind = kind;
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke() {
        SearchFragment f;

        switch (kind) {
            case 0: {
                f = fragment;
                LocationUseCase locationUseCase = LocationUseCase.instance;

                {
                    // Built from the location use case and passed as the factory's first argument.
                    com.airbnb.lottie.network.c locationSource = new com.airbnb.lottie.network.c(locationUseCase, 13);

                    UserDataRepository userDataRepo = new UserDataRepository();

                    FavoritesRepository favoritesRepository = new FavoritesRepository();

                    // Unlike kind 1 of SearchServiceProvider, the analytics logger comes from the
                    // fragment's own lazy, which this call initializes if it has not run yet.
                    AnalyticsLogger analyticsObj = (AnalyticsLogger) f.analyticsLazy.getValue();

                    FavoriteToggler favoriteToggler = new FavoriteToggler(
                            userDataRepo, analyticsObj);

                    MainApplication app = MainApplication.instance;
                    // The games API is read from the application instance on every call.
                    GamesApi gameRepository = app.gamesApi;

                    return new SearchViewModelFactory(
                            locationSource, favoriteToggler, gameRepository
                    );
                }
            }

            default: {
                f = fragment;
                // Only the flag is cleared; nothing else is undone here.
                f.isObserving = false;
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
