package com.tordato.countryradios.screens.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The main screen's view model, shared with its tab screens (activityViewModels). */
class MainViewModel : ViewModel() {
    val mainEvents = MutableLiveData<MainEvent>(MainEventNone)
}
