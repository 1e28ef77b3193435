/*
 * Menu item handler that passes R.id.action_to_searchFragment, with two null arguments, to c on
 * the object that b.e returns for the held view. Both action values do this same call.
 */
package com.tordato.countryradios.screens.regions.detail;

import android.view.MenuItem;
import android.view.View;

import com.tordato.countryradios.screens.world.filterlist.WorldPlayablesFilterListFragment;
import com.tordato.radios.mx.R;

import kotlin.reflect.KProperty;

public final class RegionDetailMenuListener implements MenuItem.OnMenuItemClickListener {
    public final int action;
    public final View view;

    public RegionDetailMenuListener(View view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.action) {
            case 0:
                KProperty[] properties = RegionDetailFragment.properties;
                com.google.firebase.b.e(this.view).c(R.id.action_to_searchFragment, null, null);
                break;
            default:
                KProperty[] delegates = WorldPlayablesFilterListFragment.bindingDelegates;
                com.google.firebase.b.e(this.view).c(R.id.action_to_searchFragment, null, null);
                break;
        }
        // Returning true marks the menu click as consumed, so the default handling for the item
        // does not run.
        return true;
    }
}
