/*
 * Routes a purchase change to one of thirteen branches chosen by kind. Kind 0 works on the
 * MainApplication through its appConfig and then calls AdManager.instance.onDestroy(). Kinds 1 to
 * 11, and any other value through the default branch, post to the main looper a
 * com.applovin.impl.communicator.a_2 built from the screen in target and a code that differs per
 * branch. Each branch casts target to the type its kind expects.
 */
package com.garlano.ituner;

import android.content.ComponentCallbacks;
import android.os.Handler;
import android.os.Looper;

import com.garlano.coreprovider.billing.model.PurchaseInfo;
import com.garlano.ituner.ad.AdManager;
import com.tordato.countryradios.screens.home.nearme.NearMeFragment;
import com.tordato.countryradios.screens.player.SlidingPlayerActivity;
import com.tordato.countryradios.screens.podcasts.PodcastDetailFragment;
import com.tordato.countryradios.screens.podcasts.PodcastsFragment;
import com.tordato.countryradios.screens.preferences.PreferencesFragment;
import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment;
import com.tordato.countryradios.screens.search.SearchFragment;
import com.tordato.countryradios.screens.world.WorldPlayablesFragment;
import com.tordato.countryradios.screens.world.filterlist.WorldPlayablesFilterListFragment;
import com.tordato.radios.mx.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class MainThreadPoster {
    public final int kind;
    /**
     * Typed as ComponentCallbacks so one field holds the application, a fragment or the player
     * activity; each branch's cast fixes the real type.
     */
    public final ComponentCallbacks target;

    /**
     * Nothing ties kind to the type of componentCallbacks; a mismatch shows up only as a
     * ClassCastException when onPurchaseChanged runs.
     */
    public MainThreadPoster(ComponentCallbacks componentCallbacks, int kind) {
        this.kind = kind;
        this.target = componentCallbacks;
    }

    /**
     * In kinds 1 and up, purchaseInfo and purchased are never read, so every call posts the same
     * code for that screen.
     */
    public final void onPurchaseChanged(final PurchaseInfo purchaseInfo, boolean purchased) {
        switch (this.kind) {
            case 0: {
                MainApplication application = (MainApplication) this.target;
                if (!purchased && purchaseInfo != null) {
                    Object result;
                    try {
                        result = kotlin.Unit.INSTANCE;
                    } catch (Throwable th) {
                        result = new kotlin.i(th);
                    }
                    Throwable failure = kotlin.j.a(result);
                    if (failure != null) {
                        FirebaseCrashlytics.getInstance().recordException(failure);
                    }
                }
                // This step and the next run on every kind 0 call, whatever purchased and
                // purchaseInfo hold.
                com.airbnb.lottie.network.c config = application.appConfig;
                // The application passed on comes from the config's b_4 field, not from
                // this.target.
                com.facebook.appevents.iap.s.C((MainApplication) config.b_4, R.string.pref_key_other_did_buy_inapp, true);
                AdManager.instance.onDestroy();
                return;
            }
            case 1:
                // target is cast on the calling thread before posting; post then queues the
                // runnable for a later main-thread pass, even when called on the main thread, so
                // it never runs inside this call.
                new Handler(Looper.getMainLooper())
                        .post(new com.applovin.impl.communicator.a_2((com.tordato.countryradios.screens.home.favorites.FavoritesFragment2) this.target, 10));
                return;
            case 2:
                new Handler(Looper.getMainLooper())
                        .post(new com.applovin.impl.communicator.a_2((NearMeFragment) this.target, 11));
                return;
            case 3:
                new Handler(Looper.getMainLooper())
                        .post(new com.applovin.impl.communicator.a_2((com.tordato.countryradios.screens.home.recents.RecentsFragment2) this.target, 12));
                return;
            case 4:
                new Handler(Looper.getMainLooper())
                        .post(new com.applovin.impl.communicator.a_2((com.tordato.countryradios.screens.home.tabitem.HomeTabItemFragment) this.target, 13));
                return;
            case 5:
                new Handler(Looper.getMainLooper())
                        .post(new com.applovin.impl.communicator.a_2((SlidingPlayerActivity) this.target, 15));
                return;
            case 6:
                new Handler(Looper.getMainLooper())
                        .post(new com.applovin.impl.communicator.a_2((PodcastDetailFragment) this.target, 16));
                return;
            case 7:
                new Handler(Looper.getMainLooper())
                        .post(new com.applovin.impl.communicator.a_2((PodcastsFragment) this.target, 17));
                return;
            case 8:
                new Handler(Looper.getMainLooper())
                        .post(new com.applovin.impl.communicator.a_2((PreferencesFragment) this.target, 18));
                return;
            case 9:
                new Handler(Looper.getMainLooper())
                        .post(new com.applovin.impl.communicator.a_2((RegionDetailFragment) this.target, 19));
                return;
            case 10:
                new Handler(Looper.getMainLooper())
                        .post(new com.applovin.impl.communicator.a_2((SearchFragment) this.target, 20));
                return;
            case 11:
                new Handler(Looper.getMainLooper())
                        .post(new com.applovin.impl.communicator.a_2((WorldPlayablesFragment) this.target, 21));
                return;
            // Any kind outside 0 to 11, negative values included, ends here and casts target to
            // WorldPlayablesFilterListFragment.
            default:
                new Handler(Looper.getMainLooper())
                        .post(new com.applovin.impl.communicator.a_2((WorldPlayablesFilterListFragment) this.target, 22));
                return;
        }
    }
}
