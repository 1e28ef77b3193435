/*
 * One Function1 for two observers of the search screen, chosen by kind: 0 handles taps from the
 * results list, and any other value handles the view model's loading state. A list tap either
 * opens the full results for a content type, opens a podcast's detail page, or starts playback of
 * another playable by its media id. States toggle the loading view and log a used-search event
 * once a search ends. Both branches return Unit and throw NoWhenBranchMatchedException for an
 * event of another type.
 */
package com.tordato.countryradios.screens.search;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.datastore.preferences.protobuf.n0;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.garlano.ituner.analytics2.AnalyticsLogger;
import com.garlano.mytuner.dataprovider.db.objects.Playable;
import com.garlano.mytuner.dataprovider.db.objects.Podcast;
import com.tordato.radios.mx.R;

import java.io.Serializable;

import kotlin.NoWhenBranchMatchedException;
import timber.log.Timber;

public final class SearchEventHandler
        implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Fixed at construction; 0 selects list events, and every other value selects view model
     * states.
     */
    public final int kind;
    public final SearchFragment fragment;

    public SearchEventHandler(SearchFragment searchFragment, int kind) {
        this.kind = kind;
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke(Object value) {
        SearchFragment f;

        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                SearchListItem event = (SearchListItem) value;
                f = fragment;
                // The getClass() calls here only throw on a null receiver; their results are
                // unused.
                f.getClass();
                if (event instanceof ShowMoreResults) {
                    int contentType = ((ShowMoreResults) event).contentType;
                    NavController navController = NavHostFragment.findNavController(f);
                    navController.getClass();
                    Bundle bundle = new Bundle();
                    // The tapped section's content type is the one argument of this navigation.
                    bundle.putInt("contentType", contentType);
                    navController.navigate(R.id.action_to_searchResultsFullFragment, bundle, null);
                } else if (event instanceof SelectedListItem) {
                    com.facebook.appevents.iap.s.t(f.getBinding().rootView);
                    Playable tappedPlayable = ((SelectedListItem) event).getItem();

                    if (tappedPlayable instanceof Podcast) {
                        Podcast podcast = (Podcast) tappedPlayable;
                        NavController navController2 = NavHostFragment.findNavController(f);
                        navController2.getClass();
                        Bundle bundle2 = new Bundle();
                        // Parcelable is checked first, so a Podcast implementing both is put as
                        // Parcelable, and one implementing neither makes the tap throw.
                        if (Parcelable.class.isAssignableFrom(Podcast.class)) {
                            bundle2.putParcelable("argPodcast", (Parcelable) podcast);
                        } else if (Serializable.class.isAssignableFrom(Podcast.class)) {
                            bundle2.putSerializable("argPodcast", podcast);
                        } else {
                            throw new UnsupportedOperationException(Podcast.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        }
                        navController2.navigate(R.id.action_searchFragment_to_podcastDetailFragment, bundle2, null);
                    } else if (tappedPlayable instanceof Playable) {
                        com.google.firebase.crashlytics.internal.persistence.c manager = f.inAppMessageManager;
                        if (manager == null) manager = null;
                        com.criteo.publisher.adview.l adManager =
                                (com.criteo.publisher.adview.l) manager.c;
                        // Playback starts only when the manager's c field is set; otherwise the
                        // tap is ignored.
                        if (adManager != null) {
                            Bundle bundle3 = new Bundle(1);
                            // The one-entry bundle tags the playback request as coming from
                            // search.
                            bundle3.putString("tordato.STATISTICS", "SEARCH");
                            adManager.q().playFromMediaId(((Playable) tappedPlayable).getMediaID(), bundle3);
                            n0.q(true);
                        }
                    }
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            }

            default: {
                com.tordato.countryradios.base.viewmodel.ViewModelState event = (com.tordato.countryradios.base.viewmodel.ViewModelState) value;
                f = fragment;
                f.getClass();
                if (event instanceof com.tordato.countryradios.base.viewmodel.LoadingState) {
                    // The loading view is only shown here and is hidden on success or error.
                    f.getBinding().loadingView.setVisibility(View.VISIBLE);
                } else if (event instanceof com.tordato.countryradios.base.viewmodel.ResultSuccess) {
                    AnalyticsLogger analytics = (AnalyticsLogger) f.analyticsLazy.getValue();
                    analytics.getClass();
                    Timber.d("usedSearch()");
                    org.jsoup.helper.b.t(null, "V2_USED_SEARCH", analytics.providers);

                    f.getBinding().loadingView.setVisibility(View.GONE);
                } else if (event instanceof com.tordato.countryradios.base.viewmodel.ErrorState) {
                    AnalyticsLogger analytics = (AnalyticsLogger) f.analyticsLazy.getValue();
                    analytics.getClass();
                    Timber.d("usedSearch()");
                    org.jsoup.helper.b.t(null, "V2_USED_SEARCH", analytics.providers);

                    f.getBinding().loadingView.setVisibility(View.GONE);
                } else {
                    throw new NoWhenBranchMatchedException();
                }

                return unit;
            }
        }
    }
}
