/*
 * Builds SearchViewModel instances for ViewModelProvider from a data source, a favorite toggler
 * and a games API, all supplied once at construction.
 */
package com.tordato.countryradios.screens.search;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garlano.gamesapi.GamesApi;
import com.garlano.ituner.usecases.usercontent.FavoriteToggler;

public final class SearchViewModelFactory implements ViewModelProvider.Factory {
    public final com.airbnb.lottie.network.c dataSource;
    public final FavoriteToggler userContentUseCase;
    public final GamesApi gamesApi;

    public SearchViewModelFactory(com.airbnb.lottie.network.c dataSource, FavoriteToggler userContentUseCase, GamesApi gamesApi) {
        this.dataSource = dataSource;
        this.userContentUseCase = userContentUseCase;
        this.gamesApi = gamesApi;
    }

    @Override
    public final ViewModel create(Class cls) {
        return new SearchViewModel(this.dataSource, this.userContentUseCase, this.gamesApi);
    }
}
