/*
 * Reset callback for RegionsListFragment, chosen by action: 0 drops the fragment's adapter
 * reference, and any other value clears its viewObserverAttached flag. It returns Unit in both
 * cases.
 */
package com.tordato.countryradios.screens.regions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RegionsResetAction implements Function0 {
    public final int action;
    public final RegionsListFragment fragment;

    public RegionsResetAction(RegionsListFragment regionsListFragment, int action) {
        this.action = action;
        this.fragment = regionsListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.fragment.adapter = null;
                break;
            default:
                this.fragment.viewObserverAttached = false;
                break;
        }
        return Unit.INSTANCE;
    }
}
