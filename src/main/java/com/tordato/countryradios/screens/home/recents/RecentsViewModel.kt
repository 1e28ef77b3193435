package com.tordato.countryradios.screens.home.recents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlano.ituner.MainApplication
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.tordato.countryradios.base.viewmodel.ViewModelState
import kotlinx.coroutines.launch

/**
 * The recents tab's list: the user's recent stations and podcasts, loaded when the model is made
 * and again on [refresh]; also what plays now, which the media connection reports to [view].
 */
class RecentsViewModel : ViewModel() {

    internal val _state = MutableLiveData<ViewModelState>()
    val state: LiveData<ViewModelState> get() = _state

    var isPlaying = false
    var nowPlaying: MediaSessionMapping? = null
    var view: RecentsFragment2? = null

    /** Adds a played station to the recents (updateRecentStation). */
    val addToRecentsUseCase = lazy { AddToRecentsUseCase(MainApplication.instance) }

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch { load() }
    }
}
