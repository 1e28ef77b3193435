package com.tordato.countryradios.screens.favoritesrecents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.garlano.ituner.analytics2.AnalyticsLogger
import com.garlano.ituner.repositories.FavoritesRepository
import com.garlano.ituner.usecases.playables.PlayablesCacheUseCase
import com.garlano.ituner.usecases.playables.PlayablesListUseCase
import com.garlano.ituner.usecases.usercontent.FavoriteToggler
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.base.viewmodel.ViewModelState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The favourites and recents screen's lists: the user's favourites, recents and recommended
 * stations (each a loading state, the list or the error), the favourite toggle, and what plays.
 */
class FavoritesViewModel : ViewModel() {

    val favoritesRepository: Lazy<FavoritesRepository> = lazy { FavoritesRepository.instance }
    val toggler: Lazy<FavoriteToggler> = lazy { FavoriteToggler(favoritesRepository.value, AnalyticsLogger.getInstance()) }
    val playablesUseCase: Lazy<PlayablesListUseCase> = lazy { androidx.navigation.internal.b(18).invoke() as PlayablesListUseCase }
    val cacheUseCase: Lazy<PlayablesCacheUseCase> = lazy { androidx.navigation.internal.b(17).invoke() as PlayablesCacheUseCase }

    val favoritesState = MutableLiveData<ViewModelState>()
    val recentsState = MutableLiveData<ViewModelState>()
    val recommendedState = MutableLiveData<ViewModelState>()
    val playableLiveData = MutableLiveData<ViewModelState>()
    val loadingState = MutableLiveData<Any>()
    val playbackStateLiveData = MutableLiveData<Any>()
    val editMode = MutableLiveData(false)
    var loadJob: Job? = null

    // The screens' other names for the lists' states.
    val favoritesRepositoryLazy get() = favoritesRepository
    val favoritesLiveData: LiveData<ViewModelState> get() = favoritesState
    val recentsLiveData: LiveData<ViewModelState> get() = recentsState
    val recommendedLiveData: LiveData<ViewModelState> get() = recommendedState
    val loadingLiveData: LiveData<Boolean> = favoritesState.map { it == LoadingState }
    val errorLiveData: LiveData<Throwable?> = favoritesState.map { (it as? ErrorState)?.cause }

    fun loadFavorites() {
        favoritesState.value = LoadingState
        viewModelScope.launch(Dispatchers.IO) { this.fetchFavorites(this@FavoritesViewModel) }
    }

    fun loadRecents() {
        recentsState.value = LoadingState
        viewModelScope.launch(Dispatchers.IO) { this.fetchRecents(this@FavoritesViewModel) }
    }

    suspend fun loadPlaylists() = coroutineScope { this.loadPlayables(this@FavoritesViewModel) }

    fun fetchRecents() = loadRecents()

    fun fetchRecommended() {
        viewModelScope.launch(Dispatchers.IO) { loadPlaylists() }
    }

    fun toggleEditMode() {
        editMode.value = editMode.value != true
    }
}
