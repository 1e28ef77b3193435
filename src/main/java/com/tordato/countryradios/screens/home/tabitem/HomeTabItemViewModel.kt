package com.tordato.countryradios.screens.home.tabitem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlano.ituner.repositories.hometabs.HomeTabsRepository
import com.tordato.countryradios.base.viewmodel.ViewModelState

/**
 * One home tab's list: the tab (by its type) in the home tabs repository, and the state of its
 * stations and podcasts, which load() gives.
 */
class HomeTabItemViewModel(
    val tabName: String,
    val homeTabsRepository: HomeTabsRepository,
) : ViewModel() {
    val state = MutableLiveData<ViewModelState>()
}
