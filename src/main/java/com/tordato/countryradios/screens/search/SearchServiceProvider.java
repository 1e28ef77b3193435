package com.tordato.countryradios.screens.search;

import com.garlano.coreprovider.billing.PurchaseChecker;
import com.garlano.gamesapi.GamesApi;
import com.garlano.ituner.MainApplication;
import com.garlano.ituner.analytics2.AnalyticsLogger;
import com.garlano.ituner.repositories.FavoritesRepository;
import com.garlano.ituner.repositories.UserDataRepository;
import com.garlano.ituner.usecases.location.LocationUseCase;
import com.garlano.ituner.usecases.usercontent.FavoriteToggler;
import com.tordato.countryradios.screens.locals.LocalsViewModelFactory;
import com.tordato.countryradios.screens.world.bycountry.WorldPlayablesByCountryFragment;
import com.tordato.countryradios.screens.world.bygenre.WorldPlayablesByGenreFragment;
import com.tordato.countryradios.screens.world.filterlist.WorldPlayablesFilterListFragment;
import com.tordato.topsmenu.data.sdk.TopsMenuDataSource;
import com.skydoves.balloon.Balloon;

import kotlinx.serialization.json.C;
import kotlinx.serialization.json.z;

/**
 * One supplier class for many lazy values, chosen by kind. 0 and 9 give the purchase checker, 1
 * the search factory, 2, 5 and 8 analytics, 3 and 6 the games repository, and 4 and 7 a locals
 * factory. 10 gives a tops menu source, 11 to 13 Balloon values, and 14 onward
 * kotlinx.serialization.json fields.
 */
public final class SearchServiceProvider
        implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public SearchServiceProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Read once before the switch, so every kind reads LocationUseCase.instance.
        LocationUseCase locationUseCase = LocationUseCase.instance;

        switch (kind) {
            case 0: {
                kotlin.reflect.t[] tArr = SearchFragment.delegatedProperties;

                MainApplication app = MainApplication.instance;
                PurchaseChecker purchaseChecker = app.billingManager;
                // Returns billingManager as is, including null when it is unset.
                return (purchaseChecker != null) ? purchaseChecker : null;
            }

            case 1: {
                com.google.firebase.heartbeatinfo.e heartbeatInfoStore = SearchResultsShortFragment.heartbeatStore;

                {
                    com.airbnb.lottie.network.c multiPurposeDelegate = new com.airbnb.lottie.network.c(locationUseCase, 13);

                    UserDataRepository userDataRepo = new UserDataRepository();

                    FavoritesRepository favoritesRepository = FavoritesRepository.INSTANCE;

                    MainApplication app = MainApplication.instance;
                    AnalyticsLogger analyticsLogger = app.analyticsTracker;

                    FavoriteToggler favoriteToggler = new FavoriteToggler(userDataRepo, analyticsLogger);

                    GamesApi gamesRepository = app.gamesApi;
                    // Built like the factory in SearchViewModelProvider, except that analytics
                    // come from app.analyticsTracker.
                    return new SearchViewModelFactory(multiPurposeDelegate, favoriteToggler, gamesRepository);
                }
            }

            case 2: {
                kotlin.reflect.t[] tArr = WorldPlayablesByCountryFragment.delegatedProperties;
                MainApplication app = MainApplication.instance;
                AnalyticsLogger analyticsLogger = app.analyticsTracker;
                return (analyticsLogger != null) ? analyticsLogger : null;
            }
            case 3: {
                kotlin.reflect.t[] tArr = WorldPlayablesByCountryFragment.delegatedProperties;
                MainApplication app = MainApplication.instance;
                GamesApi gamesRepository = app.gamesApi;
                return (gamesRepository != null) ? gamesRepository : null;
            }

            case 4: {
                kotlin.reflect.t[] tArr = WorldPlayablesByCountryFragment.delegatedProperties;

                // Same location source in both locals factories; the second argument is 3 here and
                // 4 in case 7.
                return new LocalsViewModelFactory(
                        new com.airbnb.lottie.network.c(
                                locationUseCase, 13
                        ), 3
                );
            }
            case 5: {
                kotlin.reflect.t[] tArr = WorldPlayablesByGenreFragment.delegatedProperties;
                MainApplication app = MainApplication.instance;
                AnalyticsLogger analyticsLogger = app.analyticsTracker;
                return (analyticsLogger != null) ? analyticsLogger : null;
            }

            case 6: {
                kotlin.reflect.t[] tArr = WorldPlayablesByGenreFragment.delegatedProperties;
                MainApplication app = MainApplication.instance;
                GamesApi gamesRepository = app.gamesApi;
                return (gamesRepository != null) ? gamesRepository : null;
            }

            case 7: {
                kotlin.reflect.t[] tArr = WorldPlayablesByGenreFragment.delegatedProperties;

                return new LocalsViewModelFactory(
                        new com.airbnb.lottie.network.c(
                                locationUseCase, 13
                        ), 4
                );
            }
            case 8: {
                kotlin.reflect.t[] tArr = WorldPlayablesFilterListFragment.delegatedProperties;
                MainApplication app = MainApplication.instance;
                AnalyticsLogger analyticsLogger = app.analyticsTracker;
                return (analyticsLogger != null) ? analyticsLogger : null;
            }

            case 9: {
                kotlin.reflect.t[] tArr = WorldPlayablesFilterListFragment.delegatedProperties;
                MainApplication app = MainApplication.instance;
                PurchaseChecker purchaseChecker = app.billingManager;
                return (purchaseChecker != null) ? purchaseChecker : null;
            }

            case 10: return new TopsMenuDataSource();

            case 11: return Balloon.h();
            case 12: return Balloon.n();

            case 13: return Balloon.j();
            case 14: return C.b_4;

            case 15: return kotlinx.serialization.json.v.b_4;
            case 16: return kotlinx.serialization.json.s.b_4;

            case 17: return z.b_4;
            // Every kind above 17, or negative, lands here, so a new kind needs its own case
            // before default.
            default: return kotlinx.serialization.json.f.b_4;
        }
    }
}
