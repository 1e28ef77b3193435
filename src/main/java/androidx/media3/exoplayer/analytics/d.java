/*
 * Serves two unrelated callbacks, picked by what the constructor receives. As a bottom-navigation
 * listener it expects first to be a MainActivity and second a NavController. For each of the five
 * tabs it writes a debug line and a named click event, records a first-session click when l() on
 * the application's lottieNetworkClient is at most 1, then hands the item to NavigationUI. As a
 * consent-update failure listener it expects first to be a ConsentManager and second an Activity.
 * It logs the error, calls updateConsentState(false, false), and launches a ConsentInfoRetry
 * coroutine for two error codes. The casts of first and second are unchecked, so the wrong pair
 * throws ClassCastException inside the callback.
 */
package androidx.media3.exoplayer.analytics;

import android.app.Activity;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.garlano.coreprovider.consent.ConsentInfoRetry;
import com.garlano.coreprovider.consent.ConsentManager;
import com.garlano.gamesapi.GamesApi;
import com.garlano.ituner.MainApplication;
import com.garlano.ituner.analytics2.AnalyticsLogger;
import com.garlano.ituner.analytics2.FavoritesTab;
import com.garlano.ituner.analytics2.LocalsTab;
import com.garlano.ituner.analytics2.NationalsTab;
import com.garlano.ituner.analytics2.PodcastsTab;
import com.garlano.ituner.analytics2.WorldTab;
import com.tordato.countryradios.screens.main.MainActivity;
import com.tordato.radios.mx.R;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import timber.log.Timber;

/**
 * Implementing both interfaces lets one small object be registered for either callback; nothing in
 * the class checks which role it was built for.
 */
public final class d implements ConsentInformation.OnConsentInfoUpdateFailureListener,
        NavigationBarView.OnItemSelectedListener {
    /**
     * The bottom-navigation listener ignores it.
     */
    public final int kind;
    /**
     * Owner of the callback: a MainActivity for navigation or a ConsentManager for consent
     * failures, cast on each call.
     */
    public final Object first;
    /**
     * Either the NavController that tab selections are routed through or the Activity that a
     * consent retry is launched with.
     */
    public final Object second;

    /**
     * Stores the three values as given, with no checks, so a bad argument surfaces only when the
     * matching callback runs.
     */
    public d(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Static read kept for MainActivity's class initialization.
        int marker = MainActivity.initMarker;
        // The menu item id picks the branch; an id matching none of the five tabs skips all
        // logging but still reaches NavigationUI below.
        int itemId = item.getItemId();
        MainActivity mainActivity = (MainActivity) this.first;
        // Each tab branch calls getValue() on this Lazy, which creates the GamesApi on first
        // access; getClass() on the result throws NullPointerException if it is null.
        kotlin.Lazy gamesApi = mainActivity.gamesApi;
        if (itemId == R.id.tab_nationals) {
            ((GamesApi) gamesApi.getValue()).getClass();
            AnalyticsLogger analyticsLogger = mainActivity.analyticsLogger;
            if (analyticsLogger == null) {
                analyticsLogger = null;
            }
            // Dereferences the logger before any event is sent; with no logger set this throws
            // NullPointerException and the tab switch below never runs.
            analyticsLogger.getClass();
            Timber.d("clickedNationals()");
            // The event name is the uppercase V2_ form of the tab, sent together with the logger's
            // providers.
            org.jsoup.helper.b.t(null, "V2_CLICKED_NATIONALS", analyticsLogger.providers);
            MainApplication mainApplication = MainApplication.instance;
            com.airbnb.lottie.network.d sessionTracker = (mainApplication != null ? mainApplication : null).lottieNetworkClient;
            // The first-session click is recorded only when l() returns 1 or less; for example 2
            // skips it while the V2_ event above is still sent.
            if ((sessionTracker != null ? sessionTracker : null).l() <= 1) {
                AnalyticsLogger firstSessionLogger = mainActivity.analyticsLogger;
                (firstSessionLogger != null ? firstSessionLogger : null).trackFirstSessionClick(NationalsTab.INSTANCE);
            }
        } else if (itemId == R.id.tab_locals) {
            ((GamesApi) gamesApi.getValue()).getClass();
            AnalyticsLogger analyticsLogger = mainActivity.analyticsLogger;
            if (analyticsLogger == null) {
                analyticsLogger = null;
            }
            analyticsLogger.getClass();
            // The locals tab reports under the regional names in both the debug line and the
            // event, while the first-session call uses LocalsTab.
            Timber.d("clickedRegionals()");
            org.jsoup.helper.b.t(null, "V2_CLICKED_REGIONALS", analyticsLogger.providers);
            MainApplication mainApplication = MainApplication.instance;
            com.airbnb.lottie.network.d sessionTracker = (mainApplication != null ? mainApplication : null).lottieNetworkClient;
            if ((sessionTracker != null ? sessionTracker : null).l() <= 1) {
                AnalyticsLogger firstSessionLogger = mainActivity.analyticsLogger;
                (firstSessionLogger != null ? firstSessionLogger : null).trackFirstSessionClick(LocalsTab.INSTANCE);
            }
        } else if (itemId == R.id.tab_podcasts) {
            ((GamesApi) gamesApi.getValue()).getClass();
            // The podcasts, favorites and world branches repeat the nationals steps with only the
            // log text, event name and tab object changed, so a change to one branch has to be
            // copied to all five.
            AnalyticsLogger analyticsLogger = mainActivity.analyticsLogger;
            if (analyticsLogger == null) {
                analyticsLogger = null;
            }
            analyticsLogger.getClass();
            Timber.d("clickedPodcasts()");
            org.jsoup.helper.b.t(null, "V2_CLICKED_PODCASTS", analyticsLogger.providers);
            MainApplication mainApplication = MainApplication.instance;
            com.airbnb.lottie.network.d sessionTracker = (mainApplication != null ? mainApplication : null).lottieNetworkClient;
            if ((sessionTracker != null ? sessionTracker : null).l() <= 1) {
                AnalyticsLogger firstSessionLogger = mainActivity.analyticsLogger;
                (firstSessionLogger != null ? firstSessionLogger : null).trackFirstSessionClick(PodcastsTab.INSTANCE);
            }
        } else if (itemId == R.id.tab_favorites) {
            ((GamesApi) gamesApi.getValue()).getClass();
            AnalyticsLogger analyticsLogger = mainActivity.analyticsLogger;
            if (analyticsLogger == null) {
                analyticsLogger = null;
            }
            analyticsLogger.getClass();
            Timber.d("clickedFavorites()");
            org.jsoup.helper.b.t(null, "V2_CLICKED_FAVORITES", analyticsLogger.providers);
            MainApplication mainApplication = MainApplication.instance;
            com.airbnb.lottie.network.d sessionTracker = (mainApplication != null ? mainApplication : null).lottieNetworkClient;
            if ((sessionTracker != null ? sessionTracker : null).l() <= 1) {
                AnalyticsLogger firstSessionLogger = mainActivity.analyticsLogger;
                (firstSessionLogger != null ? firstSessionLogger : null).trackFirstSessionClick(FavoritesTab.INSTANCE);
            }
        } else if (itemId == R.id.tab_world) {
            ((GamesApi) gamesApi.getValue()).getClass();
            AnalyticsLogger analyticsLogger = mainActivity.analyticsLogger;
            if (analyticsLogger == null) {
                analyticsLogger = null;
            }
            analyticsLogger.getClass();
            Timber.d("clickedWorld()");
            org.jsoup.helper.b.t(null, "V2_CLICKED_WORLD", analyticsLogger.providers);
            MainApplication mainApplication = MainApplication.instance;
            com.airbnb.lottie.network.d sessionTracker = (mainApplication != null ? mainApplication : null).lottieNetworkClient;
            if ((sessionTracker != null ? sessionTracker : null).l() <= 1) {
                AnalyticsLogger firstSessionLogger = mainActivity.analyticsLogger;
                (firstSessionLogger != null ? firstSessionLogger : null).trackFirstSessionClick(WorldTab.INSTANCE);
            }
        }
        // Navigation runs after the analytics branch, so an exception thrown while logging
        // prevents the tab switch.
        NavController navController = (NavController) this.second;
        if (!NavigationUI.onNavDestinationSelected(item, navController)) {
            NavigationUI.onNavDestinationSelected(item, navController);
        }
        // Returning true tells the NavigationBarView to show the item as selected even when
        // neither navigation attempt succeeded.
        return true;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // Error code and message are read before the consent state is touched, so a null formError
        // throws here with no state change.
        Timber.e("Failed to update ConsentInfo: code=" + formError.getErrorCode() + "  message=" + formError.getMessage());
        ConsentManager consentManager = (ConsentManager) this.first;
        // Every failure sets the state to false, false, whether or not a retry follows.
        consentManager.updateConsentState(false, false);
        int errorCode = formError.getErrorCode();
        // Only error codes 2 and 4 schedule a retry; with any other code the state set above
        // stands and nothing further is attempted.
        if (errorCode == 2 || errorCode == 4) {
            // GlobalScope ties the retry to no lifecycle, so it keeps running after the Activity
            // in second is finished.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConsentInfoRetry(consentManager, (Activity) this.second, null));
        }
    }
}
