/*
 * Creates, on first use, one of two dependencies for a NearMeViewModel's lazy fields, chosen by
 * kind: kind 0 gives a LocationRepository built on the LocationUseCase singleton, and every other
 * kind gives a FavoriteToggler. Both take the view model's settingsLazy value, and the toggler
 * also takes its locationLazy value, so those fields must be assigned before invoke runs.
 */
package com.tordato.countryradios.screens.home.nearme;

import com.garlano.ituner.analytics2.AnalyticsLogger;
import com.garlano.ituner.repositories.FavoritesRepository;
import com.garlano.ituner.repositories.FavoritesRepository2;
import com.garlano.ituner.repositories.LocationRepository;
import com.garlano.ituner.usecases.location.LocationUseCase;
import com.garlano.ituner.usecases.usercontent.FavoriteToggler;

import kotlin.jvm.functions.Function0;

public final class NearMeRepositoryProvider implements Function0 {
    public final int kind;
    public final NearMeViewModel viewModel;

    public NearMeRepositoryProvider(NearMeViewModel nearMeViewModel, int i) {
        this.kind = i;
        this.viewModel = nearMeViewModel;
    }

    @Override
    public Object invoke() {
        switch(kind)
        {
        // Kind 1 and unlisted kinds alike build a new FavoriteToggler on each invoke; wrapping the
        // provider in LazyKt.lazy is what limits this to a single instance.
        case 1:
        default:
            FavoritesRepository2 favoritesRepository2 = (FavoritesRepository2)viewModel.settingsLazy.getValue();
            FavoritesRepository favoritesRepository = FavoritesRepository.instance;
            return new FavoriteToggler(favoritesRepository2, (AnalyticsLogger)viewModel.locationLazy.getValue());

        case 0:
            LocationUseCase locationusecase = LocationUseCase.instance;
            return new LocationRepository(new com.airbnb.lottie.network.c(locationusecase, 13), (FavoritesRepository2)viewModel.settingsLazy.getValue());
        }
    }
}
