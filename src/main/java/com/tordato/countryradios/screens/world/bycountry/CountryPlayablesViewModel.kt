package com.tordato.countryradios.screens.world.bycountry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordato.countryradios.base.viewmodel.ViewModelState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The world's countries with their station counts: loading, the rows, or the error. */
class CountryPlayablesViewModel : ViewModel() {
    val state = MutableLiveData<ViewModelState>()
    val results: LiveData<ViewModelState> = state

    init {
        viewModelScope.launch(Dispatchers.IO) { loadCountries(this) }
    }
}
