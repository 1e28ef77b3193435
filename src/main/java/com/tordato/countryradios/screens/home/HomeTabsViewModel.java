package com.tordato.countryradios.screens.home;

import androidx.lifecycle.M;
import androidx.lifecycle.b0;
import androidx.lifecycle.l0;

import com.garlano.ituner.repositories.hometabs.HomeTabsRepository;

import kotlinx.coroutines.E;

/**
 * Loading starts in the constructor, so each instance loads the tabs exactly once.
 */
public final class HomeTabsViewModel extends l0 {
    public final M tabs;
    public final M tabsData;
    public final boolean forceRefresh;
    public final HomeTabsRepository tabsRepository;

    public HomeTabsViewModel(boolean forceRefresh, HomeTabsRepository tabsRepository) {
        this.forceRefresh = forceRefresh;
        this.tabsRepository = tabsRepository;
        M m = new M();
        this.tabsData = m;
        E.v(b0.f(this), null, null, new HomeTabsLoader(this, null), 3);
        // tabs and tabsData refer to the same object.
        this.tabs = m;
    }
}
