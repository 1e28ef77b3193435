/*
 * Serves a search-results fragment in two ways: variant 0 builds the factory for its search view
 * model, and any other variant releases the fragment's adapter and clears it, returning Unit. Each
 * variant 0 call builds a new favorites repository and a new toggler, while the location use case
 * and the games API come from static instances.
 */
package com.tordato.countryradios.fragments;

import com.garlano.gamesapi.GamesApi;
import com.garlano.ituner.MainApplication;
import com.garlano.ituner.analytics2.AnalyticsLogger;
import com.garlano.ituner.repositories.FavoritesRepository;
import com.garlano.ituner.repositories.FavoritesRepository2;
import com.garlano.ituner.usecases.location.LocationUseCase;
import com.garlano.ituner.usecases.usercontent.FavoriteToggler;
import com.tordato.countryradios.base.adapters.PlayablesAdapterHelper;
import com.tordato.countryradios.screens.search.SearchViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared lambda body; the variant selects which one runs.
public final class SearchResultsLambda implements Function0 {
   public final int variant;
   public final SearchResultsFullFragment fragment;

   public SearchResultsLambda(SearchResultsFullFragment fragment, int variant) {
      this.variant = variant;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      GamesApi fallbackRepository = null;
      SearchResultsFullFragment fragment = this.fragment;
      switch(this.variant) {
      case 0: {
         LocationUseCase locationUseCase = LocationUseCase.instance;
         com.airbnb.lottie.network.c locationSource = new com.airbnb.lottie.network.c(locationUseCase, 13);
         FavoritesRepository2 favoritesRepository2 = new FavoritesRepository2();
         FavoritesRepository favoritesRepository = FavoritesRepository.instance;
         // Reads the fragment's analyticsTracker at call time, null included, and hands it on to
         // the toggler.
         AnalyticsLogger analyticsLogger = fragment.analyticsTracker;
         AnalyticsLogger logger = analyticsLogger == null ? null : analyticsLogger;
         FavoriteToggler favoriteToggler = new FavoriteToggler(favoritesRepository2, logger);
         MainApplication application = MainApplication.instance;
         // The games API is taken from the application instance at call time, so each new factory
         // gets whatever is set there then.
         GamesApi gamesRepository = (application == null ? null : application).gamesApi;
         GamesApi repository = gamesRepository != null ? gamesRepository : fallbackRepository;
         return new SearchViewModelFactory(locationSource, favoriteToggler, repository);
      }
      default: {
         // The helper is released before the field is cleared, since after setAdapter(null) the
         // fragment no longer holds it; a null helper is skipped.
         PlayablesAdapterHelper adapterHelper = fragment.getAdapter();
         if (adapterHelper != null) {
            adapterHelper.release();
         }

         fragment.setAdapter(null);
         return Unit.INSTANCE;
      }
      }
   }
}
