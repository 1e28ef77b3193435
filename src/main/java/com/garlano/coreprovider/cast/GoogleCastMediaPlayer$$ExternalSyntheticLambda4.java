/*
 * One callback object serves three unrelated interfaces, and the method that is called decides
 * what target must be. As a ListenerSet.Event it reports a processed seek to an AnalyticsListener.
 * As an ObservableOnSubscribe it subscribes a GoogleCastMediaPlayer's connection status. As an
 * OnListTypeChanged it switches a RegionDetailFragment between grid and list.
 */
package com.garlano.coreprovider.cast;

import android.app.Application;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.garlano.ituner.analytics2.AnalyticsManager2;
import com.garlano.mytuner.dataprovider.helpers.EventsHelper;
import com.garlano.mytuner.dataprovider.helpers.PreferencesHelpers;
import com.tordato.countryradios.screens.common.listingtype.ListingTypeMenuController;
import com.tordato.countryradios.screens.home.tabitem.HomeTabItemAdapter;
import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment;
import com.tordato.radios.mx.R;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final /* synthetic */ class GoogleCastMediaPlayer$$ExternalSyntheticLambda4 implements ListenerSet.Event, ObservableOnSubscribe, ListingTypeMenuController.OnListTypeChanged {
    /**
     * Holds a GoogleCastMediaPlayer for subscribe and a RegionDetailFragment for onTypeChanged,
     * and invoke never reads it. A target of the wrong type makes the cast fail with
     * ClassCastException.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ GoogleCastMediaPlayer$$ExternalSyntheticLambda4(Object target) {
        this.target = target;
    }

    /**
     * Ignores target and tells the AnalyticsListener it is handed that a seek was processed.
     */
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onSeekProcessed();
    }

    public final void subscribe(ObservableEmitter emitter) throws Exception {
        ((GoogleCastMediaPlayer) this.target).subscribeConnectionStatus(emitter);
    }

    /**
     * Applies the new mode to the adapter, saves it as a boolean preference, broadcasts a change
     * event and logs the choice to analytics. With no adapter, only the display update is skipped
     * and the rest still runs.
     */
    public final void onTypeChanged(boolean isGridModeEnabled) {
        RegionDetailFragment regionDetailFragment = (RegionDetailFragment) this.target;
        HomeTabItemAdapter homeTabItemAdapter = regionDetailFragment.adapter;
        if (homeTabItemAdapter != null) {
            homeTabItemAdapter.isGridModeEnabled = isGridModeEnabled;
        }
        Application application = regionDetailFragment.requireActivity().getApplication();
        AnalyticsManager2 analyticsManager = regionDetailFragment.getAnalyticsManager();
        PreferencesHelpers.setBooleanSetting(application, R.string.pref_key_best_list_is_grid, isGridModeEnabled);
        EventsHelper.sendEvent(application, "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED");
        if (isGridModeEnabled) {
            analyticsManager.clickedListingGrid();
        } else {
            analyticsManager.clickedListingList();
        }
    }
}
