package com.tordato.countryradios.screens.world.filterlist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tordato.countryradios.base.viewmodel.ViewModelState

/** A world filter list's stations: loading, the stations, or the error (the screen loads them). */
class WorldPlayablesFilterListViewModel(application: Application) : AndroidViewModel(application) {
    val mutablePlayables = MutableLiveData<ViewModelState>()
    val playables: LiveData<ViewModelState> = mutablePlayables
}
