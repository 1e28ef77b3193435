package com.tordato.countryradios.screens.home;

import androidx.lifecycle.l0;
import androidx.lifecycle.o0;

import com.garlano.ituner.repositories.hometabs.HomeTabsRepository;

/**
 * Factory that ignores the requested class and always builds a HomeTabsViewModel with the flag and
 * repository it was given.
 */
public final class HomeTabsViewModelFactory implements o0 {
    public final HomeTabsRepository tabsRepository;
    public final boolean forceRefresh;

    public HomeTabsViewModelFactory(boolean forceRefresh, HomeTabsRepository tabsRepository) {
        this.forceRefresh = forceRefresh;
        this.tabsRepository = tabsRepository;
    }

    @Override // androidx.lifecycle.o0
    public final l0 c(Class modelClass) {
        // A new model is created on each call, with forceRefresh fixed for that model's whole
        // life.
        return new HomeTabsViewModel(this.forceRefresh, this.tabsRepository);
    }
}
