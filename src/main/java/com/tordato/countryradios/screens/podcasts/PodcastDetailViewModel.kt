package com.tordato.countryradios.screens.podcasts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlano.ituner.repositories.PodcastsRepository
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import com.tordato.countryradios.base.viewmodel.ViewModelState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One podcast's episodes: [episodesState] is loading, then the [PodcastDetails] or the error.
 * Loading starts when it is made, on the IO dispatcher (the repository blocks).
 */
class PodcastDetailViewModel(repository: PodcastsRepository, podcast: Podcast?) : ViewModel() {
    private val state = MutableLiveData<ViewModelState>(LoadingState)
    val episodesState: LiveData<ViewModelState> = state

    init {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (podcast == null) throw IllegalStateException("No podcast to show")
                val episodes = repository.getEpisodesForPodcast(podcast.objectId, false)
                state.postValue(ResultSuccess(PodcastDetails(podcast.title, episodes)))
            } catch (e: Exception) {
                state.postValue(ErrorState(e))
            }
        }
    }
}
