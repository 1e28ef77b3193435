/*
 * Returns one value per call, picked by kind: most kinds read a field of the application instance,
 * while kinds 1, 4 and 7 build new objects on each call. Unknown kinds throw
 * IllegalArgumentException naming the kind, so kind 10 gives "SearchServiceProvider kind 10".
 */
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


/**
 * One supplier class for many lazy values, chosen by kind. 0 and 9 give the purchase checker, 1
 * the search factory, 2, 5 and 8 analytics, 3 and 6 the games repository, and 4 and 7 a locals
 * factory.
 */
public final class SearchServiceProvider
        implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Fixed at construction; invoke caches nothing, so each call fetches or builds its value
     * again.
     */
    public final int kind;

    public SearchServiceProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Read on every call, though only kinds 1, 4 and 7 use it.
        LocationUseCase locationUseCase = LocationUseCase.instance;

        switch (kind) {
            case 0: {
                MainApplication app = MainApplication.instance;
                PurchaseChecker purchaseChecker = app.billingManager;
                // The field is returned as is, so a null billing manager gives null rather than an
                // exception.
                return (purchaseChecker != null) ? purchaseChecker : null;
            }

            case 1: {
                {
                    // Built from the location use case and passed to the factory as its first
                    // argument.
                    com.airbnb.lottie.network.c multiPurposeDelegate = new com.airbnb.lottie.network.c(locationUseCase, 13);

                    UserDataRepository userDataRepo = new UserDataRepository();

                    FavoritesRepository favoritesRepository = new FavoritesRepository();

                    // MainApplication.instance is read directly, so kind 1 needs the application
                    // to exist already.
                    MainApplication app = MainApplication.instance;
                    AnalyticsLogger analyticsLogger = app.analyticsTracker;

                    // The toggler gets a fresh UserDataRepository and the application's analytics
                    // logger.
                    FavoriteToggler favoriteToggler = new FavoriteToggler(userDataRepo, analyticsLogger);

                    GamesApi gamesRepository = app.gamesApi;
                    // The factory combines the location-based object, the toggler and the
                    // application's games API.
                    return new SearchViewModelFactory(multiPurposeDelegate, favoriteToggler, gamesRepository);
                }
            }

            case 2: {
                MainApplication app = MainApplication.instance;
                AnalyticsLogger analyticsLogger = app.analyticsTracker;
                // Kinds 2, 5 and 8 are identical and return the application's analytics logger,
                // which may be null.
                return (analyticsLogger != null) ? analyticsLogger : null;
            }
            case 3: {
                MainApplication app = MainApplication.instance;
                GamesApi gamesRepository = app.gamesApi;
                // Kinds 3 and 6 are identical, as are kinds 0 and 9.
                return (gamesRepository != null) ? gamesRepository : null;
            }

            case 4: {
                // Kinds 4 and 7 differ only in the factory's second argument, 3 and 4.
                return new LocalsViewModelFactory(
                        new com.airbnb.lottie.network.c(
                                locationUseCase, 13
                        ), 3
                );
            }
            case 5: {
                MainApplication app = MainApplication.instance;
                AnalyticsLogger analyticsLogger = app.analyticsTracker;
                return (analyticsLogger != null) ? analyticsLogger : null;
            }

            case 6: {
                MainApplication app = MainApplication.instance;
                GamesApi gamesRepository = app.gamesApi;
                return (gamesRepository != null) ? gamesRepository : null;
            }

            case 7: {
                return new LocalsViewModelFactory(
                        new com.airbnb.lottie.network.c(
                                locationUseCase, 13
                        ), 4
                );
            }
            case 8: {
                MainApplication app = MainApplication.instance;
                AnalyticsLogger analyticsLogger = app.analyticsTracker;
                return (analyticsLogger != null) ? analyticsLogger : null;
            }

            case 9: {
                MainApplication app = MainApplication.instance;
                PurchaseChecker purchaseChecker = app.billingManager;
                return (purchaseChecker != null) ? purchaseChecker : null;
            }

            // Kinds 10 to 17 and above carried the tops-menu SDK's, Balloon's and
            // kotlinx.serialization's internal values; nothing builds them.
            default: throw new IllegalArgumentException("SearchServiceProvider kind " + kind);
        }
    }
}
