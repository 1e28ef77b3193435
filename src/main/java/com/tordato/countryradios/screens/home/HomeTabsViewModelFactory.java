/*
 * Supplies HomeTabsViewModel instances to ViewModelProvider, passing on the refresh flag and the
 * repository it was built with.
 */
package com.tordato.countryradios.screens.home;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garlano.ituner.repositories.hometabs.HomeTabsRepository;

public final class HomeTabsViewModelFactory implements ViewModelProvider.Factory {
    public final HomeTabsRepository tabsRepository;
    public final boolean forceRefresh;

    public HomeTabsViewModelFactory(boolean forceRefresh, HomeTabsRepository tabsRepository) {
        this.forceRefresh = forceRefresh;
        this.tabsRepository = tabsRepository;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        return new HomeTabsViewModel(this.forceRefresh, this.tabsRepository);
    }
}
