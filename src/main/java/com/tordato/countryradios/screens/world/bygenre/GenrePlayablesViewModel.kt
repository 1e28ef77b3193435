package com.tordato.countryradios.screens.world.bygenre

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tordato.countryradios.base.viewmodel.ViewModelState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The country's genres with their station counts: loading, the rows, or the error. */
class GenrePlayablesViewModel : ViewModel() {
    val state = MutableLiveData<ViewModelState>()
    val results: LiveData<ViewModelState> = state

    init {
        viewModelScope.launch(Dispatchers.IO) { loadGenres(this) }
    }
}
