package com.tordato.countryradios.screens.home.tabitem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garlano.ituner.MainApplication

/** Builds the list model of the home tab of this type, on the application's home tabs. */
class HomeTabViewModelFactory(private val tabType: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        HomeTabItemViewModel(tabType, MainApplication.instance.homeTabsRepository) as T
}
