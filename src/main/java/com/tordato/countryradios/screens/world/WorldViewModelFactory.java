/*
 * Supplies WorldPlayablesViewModel instances from a data source and a favorite toggler held since
 * construction.
 */
package com.tordato.countryradios.screens.world;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garlano.ituner.usecases.usercontent.FavoriteToggler;

public final class WorldViewModelFactory implements ViewModelProvider.Factory {
    public final com.airbnb.lottie.network.c dataSource;
    public final FavoriteToggler userContentUseCase;

    public WorldViewModelFactory(com.airbnb.lottie.network.c dataSource, FavoriteToggler userContentUseCase) {
        this.dataSource = dataSource;
        this.userContentUseCase = userContentUseCase;
    }

    @Override
    public final ViewModel create(Class cls) {
        return new WorldPlayablesViewModel(this.dataSource, this.userContentUseCase);
    }
}
