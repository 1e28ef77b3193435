/*
 * Holds the home screen's tab list as LiveData and starts loading it through HomeTabsLoader in
 * viewModelScope as soon as the view model is built. Because the work runs in that scope, it is
 * cancelled when the view model is cleared.
 */
package com.tordato.countryradios.screens.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.garlano.ituner.repositories.hometabs.HomeTabsRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HomeTabsViewModel extends ViewModel {
    public final MutableLiveData tabs;
    public final MutableLiveData tabsData;
    public final boolean forceRefresh;
    public final HomeTabsRepository tabsRepository;

    public HomeTabsViewModel(boolean forceRefresh, HomeTabsRepository tabsRepository) {
        this.forceRefresh = forceRefresh;
        this.tabsRepository = tabsRepository;
        MutableLiveData m = new MutableLiveData();
        this.tabsData = m;
        // forceRefresh, tabsRepository and tabsData are assigned before the launch, so the loader,
        // which receives this, can use them even if it runs before launch returns. tabs is set
        // only afterwards and names the same LiveData.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new HomeTabsLoader(this).load(continuation));
        this.tabs = m;
    }
}
