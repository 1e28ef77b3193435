/*
 * Function0 that acts on a held view, chosen by action. Cases 0 and 1 both call e() on the object
 * that b.e returns for the view and return Unit. Any other value returns the result of
 * ViewPropertyKt.a for the view instead.
 */
package com.tordato.countryradios.screens.regions.detail;

import android.view.View;

import com.tordato.countryradios.screens.world.filterlist.WorldPlayablesFilterListFragment;
import com.skydoves.balloon.internals.ViewPropertyKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class ViewNavigationAction implements Function0 {
    public final int action;
    public final View view;

    public ViewNavigationAction(View view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        View view = this.view;
        switch (this.action) {
            case 0:
                KProperty[] properties = RegionDetailFragment.properties;
                com.google.firebase.b.e(view).e();
                break;
            case 1:
                KProperty[] delegates = WorldPlayablesFilterListFragment.bindingDelegates;
                com.google.firebase.b.e(view).e();
                break;
            default:
                // Only this branch hands a value other than Unit back to the caller.
                return ViewPropertyKt.a(view);
        }
        return result;
    }
}
