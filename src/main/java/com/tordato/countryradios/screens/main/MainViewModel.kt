package com.tordato.countryradios.screens.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.hadilq.liveevent.LiveEvent

/** The main screen's view model, shared with its tab screens (activityViewModels). */
class MainViewModel : ViewModel() {
    val mainEvents = MutableLiveData<MainEvent>(MainEventNone)

    /** What the tab screens ask the main screen to do, each delivered once (MainNavigationHandler). */
    val navigationEvents = LiveEvent<MainNavigationEvent>()

    /** Plays [playable] (a podcast opens its page), naming where it was started from. */
    fun play(playable: Playable, source: String? = null) {
        navigationEvents.value = MainNavigationEvent.Play(playable, source)
    }
}
