/*
 * Kotlin callback that, when invoked with a View, moves the HomeFragment's pager to a fixed tab
 * index.
 */
package com.tordato.countryradios.screens.home;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class TabPageSelector implements Function1 {
    public final HomeFragment fragment;
    public final int tabIndex;

    public TabPageSelector(HomeFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a View or the cast throws; the view itself is not used, and the
        // fragment's binding must be available when this runs.
        View view = (View) obj;
        this.fragment.getBinding().pager.setCurrentItem(this.tabIndex);
        return Unit.INSTANCE;
    }
}
