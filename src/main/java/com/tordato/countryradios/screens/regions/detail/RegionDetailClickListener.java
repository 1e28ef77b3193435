/*
 * Click handler on the region detail screen that runs its ViewNavigationAction on each click. Both
 * action branches do the same thing.
 */
package com.tordato.countryradios.screens.regions.detail;

import android.view.View;

import kotlin.reflect.KProperty;

public final class RegionDetailClickListener implements View.OnClickListener {
    public final int action;
    public final ViewNavigationAction target;

    public RegionDetailClickListener(ViewNavigationAction viewNavigationAction, int action) {
        this.action = action;
        this.target = viewNavigationAction;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                KProperty[] properties = RegionDetailFragment.properties;
                // Which step runs depends on the target's own action value, not on this listener's
                // action; the returned value is discarded.
                this.target.invoke();
                break;
            default:
                KProperty[] properties2 = RegionDetailFragment.properties;
                this.target.invoke();
                break;
        }
    }
}
