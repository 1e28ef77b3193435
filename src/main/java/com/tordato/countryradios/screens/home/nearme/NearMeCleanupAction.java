/*
 * Runs one of three teardown or refresh actions for a NearMeFragment, selected by kind, as a
 * Kotlin Function0 callback. Kind 0 releases the station list adapter, kind 1 asks the fragment
 * for a location update, and any other kind dismisses its snackbar; each returns Unit.
 */
package com.tordato.countryradios.screens.home.nearme;

import com.google.android.material.snackbar.Snackbar;

import com.tordato.countryradios.screens.home.tabitem.StationListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NearMeCleanupAction implements Function0 {
    public final int kind;
    public final NearMeFragment fragment;

    public NearMeCleanupAction(NearMeFragment nearMeFragment, int i) {
        this.kind = i;
        this.fragment = nearMeFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                NearMeFragment nearMeFragment = this.fragment;
                // The listener is detached before release is called, and the field is nulled
                // afterwards whether or not an adapter existed, so running this twice does nothing
                // the second time.
                StationListAdapter stationListAdapter = nearMeFragment.adapter;
                if (stationListAdapter != null) {
                    stationListAdapter.setListener(null);
                }
                if (stationListAdapter != null) {
                    stationListAdapter.release();
                }
                nearMeFragment.adapter = null;
                return Unit.INSTANCE;
            case 1:
                this.fragment.requestLocationUpdate();
                return Unit.INSTANCE;
            default:
                NearMeFragment nearMeFragment2 = this.fragment;
                // The field is cleared even when it was already null, leaving no reference to a
                // dismissed snackbar.
                Snackbar currentSnackbar = nearMeFragment2.snackbar;
                if (currentSnackbar != null) {
                    currentSnackbar.dismiss();
                }
                nearMeFragment2.snackbar = null;
                return Unit.INSTANCE;
        }
    }
}
