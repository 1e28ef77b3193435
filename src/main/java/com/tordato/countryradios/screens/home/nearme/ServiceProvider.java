/*
 * Returns one dependency per call, chosen by kind, for use as a Kotlin Function0 supplier, for
 * example inside a lazy property. Most kinds hand back a shared field of MainApplication.instance:
 * analyticsTracker, gamesApi or billingManager. The others create something new on every call: a
 * FavoritesRepository2, a FavoritesRepository, a PodcastsPresenter, a LocalsViewModelFactory over
 * the LocationUseCase singleton, or an ItemTouchHelper.
 */
package com.tordato.countryradios.screens.home.nearme;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.garlano.ituner.MainApplication;
import com.garlano.ituner.repositories.FavoritesRepository;
import com.garlano.ituner.repositories.FavoritesRepository2;
import com.garlano.ituner.usecases.location.LocationUseCase;
import com.tordato.countryradios.CountryRadiosApplication;
import com.tordato.countryradios.screens.locals.LocalsViewModelFactory;
import com.tordato.countryradios.screens.main.MainActivity;
import com.tordato.countryradios.screens.podcasts.PodcastsPresenter;
import com.tordato.countryradios.screens.reorderfavorites.FavoritesItemAnimator;
import com.tordato.countryradios.screens.reorderfavorites.ReorderFavoritesFragment;

import kotlin.jvm.functions.Function0;

public final class ServiceProvider implements Function0 {
    /**
     * Fixed at construction; kinds 0 to 28 each have a case, and any other value, negative or 29
     * and above, falls to the default, which returns gamesApi.
     */
    public final int kind;

    public ServiceProvider(int i) {
        this.kind = i;
    }

    /**
     * The fragment argument is not kept; this overload only fixes kind at 26, so invoke builds a
     * new ItemTouchHelper on each call.
     */
    public ServiceProvider(ReorderFavoritesFragment fragment) {
        this.kind = 26;
    }

    @Override
    public final Object invoke() {
        // Read on every call whatever the kind, though only kinds 7 and 23 use it.
        LocationUseCase locationUseCase = LocationUseCase.instance;
        switch (this.kind) {
            case 0:
                MainApplication mainApplication = MainApplication.instance;
                // Kinds 0, 3, 5, 13, 16, 19, 21, 24 and 28 all return this field, read from
                // MainApplication at the moment of the call.
                return mainApplication.analyticsTracker;
            case 1:
                MainApplication mainApplication2 = MainApplication.instance;
                // gamesApi is returned for kinds 1, 8, 17 and 22 and by the default branch.
                return mainApplication2.gamesApi;
            case 2:
                MainApplication mainApplication3 = MainApplication.instance;
                // billingManager is returned for kinds 2, 6, 12, 14, 18, 20 and 25.
                return mainApplication3.billingManager;
            case 3:
                MainApplication mainApplication4 = MainApplication.instance;
                return mainApplication4.analyticsTracker;
            case 4:
                // Kinds 4, 10 and 27 each build a fresh FavoritesRepository2, so two calls never
                // share an instance.
                return new FavoritesRepository2();
            case 5:
                MainApplication mainApplication5 = MainApplication.instance;
                return mainApplication5.analyticsTracker;
            case 6:
                MainApplication mainApplication6 = MainApplication.instance;
                return mainApplication6.billingManager;
            case 7:
                // Kinds 7 and 23 differ only in the second constructor argument: 0 here and 1
                // there.
                return new LocalsViewModelFactory(new com.airbnb.lottie.network.c(locationUseCase, 13), 0);
            case 8:
                int stability = MainActivity.stability;
                return MainApplication.instance.gamesApi;
            case 9:
                int stability2 = MainActivity.stability;
                // This is the only case that reads from CountryRadiosApplication.instance rather
                // than MainApplication.instance.
                return CountryRadiosApplication.instance.remoteConfig;
            case 10:
                return new FavoritesRepository2();
            case 11:
                // A new FavoritesRepository (the player's favourite cache) is built on each call.
                return new FavoritesRepository();
            case 12:
                return MainApplication.instance.billingManager;
            case 13:
                MainApplication mainApplication7 = MainApplication.instance;
                return mainApplication7.analyticsTracker;
            case 14:
                MainApplication mainApplication8 = MainApplication.instance;
                return mainApplication8.billingManager;
            case 15:
                FavoritesRepository favoritesRepository = FavoritesRepository.instance;
                // A new PodcastsPresenter is built on every call.
                return new PodcastsPresenter();
            case 16:
                MainApplication mainApplication9 = MainApplication.instance;
                return mainApplication9.analyticsTracker;
            case 17:
                MainApplication mainApplication10 = MainApplication.instance;
                return mainApplication10.gamesApi;
            case 18:
                MainApplication mainApplication11 = MainApplication.instance;
                return mainApplication11.billingManager;
            case 19:
                MainApplication mainApplication12 = MainApplication.instance;
                return mainApplication12.analyticsTracker;
            case 20:
                MainApplication mainApplication13 = MainApplication.instance;
                return mainApplication13.billingManager;
            case 21:
                MainApplication mainApplication14 = MainApplication.instance;
                return mainApplication14.analyticsTracker;
            case 22:
                MainApplication mainApplication15 = MainApplication.instance;
                return mainApplication15.gamesApi;
            case 23:
                return new LocalsViewModelFactory(new com.airbnb.lottie.network.c(locationUseCase, 13), 1);
            case 24:
                MainApplication mainApplication16 = MainApplication.instance;
                return mainApplication16.analyticsTracker;
            case 25:
                MainApplication mainApplication17 = MainApplication.instance;
                return mainApplication17.billingManager;
            case 26:
                // The ItemTouchHelper is built around a new FavoritesItemAnimator as its callback,
                // one pair per call.
                FavoritesItemAnimator favoritesItemAnimator = new FavoritesItemAnimator();
                return new ItemTouchHelper(favoritesItemAnimator);
            case 27:
                return new FavoritesRepository2();
            case 28:
                MainApplication mainApplication18 = MainApplication.instance;
                return mainApplication18.analyticsTracker;
            default:
                MainApplication mainApplication19 = MainApplication.instance;
                return mainApplication19.gamesApi;
        }
    }
}
