package com.tordato.countryradios.screens.locals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.network.c
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The locals tab: whether the stored catalogue holds more than one region ([isAvailable]), which
 * tells the tab where to go ([navigation]: the regions' list, else the one region's stations).
 */
class LocalsViewModel(@JvmField val locations: c) : ViewModel() {

    val isAvailable = MutableLiveData<Boolean>()
    val navigation: LiveData<Boolean> get() = isAvailable

    init {
        viewModelScope.launch(Dispatchers.IO) { LocalsNetworkCheckCoroutine(this@LocalsViewModel).run() }
    }
}
