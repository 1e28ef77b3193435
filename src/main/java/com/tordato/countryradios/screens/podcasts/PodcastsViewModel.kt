package com.tordato.countryradios.screens.podcasts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlano.ituner.repositories.PodcastsRepository
import kotlinx.coroutines.launch

/**
 * The country's podcasts: [state] is [PodcastsLoadingState] while they load, then a
 * [PodcastsLoadResult]; the screen observes it as [channels]. Loading starts when it is made.
 */
class PodcastsViewModel(val repository: PodcastsRepository = PodcastsRepository.getInstance()) : ViewModel() {

    /** Which step failed; the screen picks its message by this order. */
    enum class Errors { DATABASE_CRASH, REQUEST_FAILED, UNKNOWN }

    val state = MutableLiveData<Any>()
    val channels: LiveData<Any> = state

    init {
        viewModelScope.launch { fetchPodcasts(this@PodcastsViewModel) }
    }
}

/** The outcome of one load, for the country it was asked for. */
interface PodcastsLoadResult {
    val countryCode: String
}

/** Set while the podcasts load. */
object PodcastsLoadingState
