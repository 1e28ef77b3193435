/*
 * Holds the near-me screen's state as LiveData, starting at Loading. loadItems runs loadItemsBlock
 * on the IO dispatcher inside viewModelScope, so the work is cancelled when the view model is
 * cleared. The repository and the use case are built lazily on first access.
 */
package com.tordato.countryradios.screens.home.nearme

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.garlano.android.lifecycle.readOnly
import com.garlano.ituner.analytics2.AnalyticsManager2
import com.garlano.ituner.repositories.AppContentRepository
import com.garlano.ituner.repositories.CountryContentRepository
import com.garlano.ituner.repositories.PodcastsRepository
import com.garlano.ituner.repositories.UserContentRepository
import com.garlano.ituner.usecases.location.GetLastLocationAny
import com.garlano.ituner.usecases.usercontent.RecentFavoritesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NearMeViewModel : ViewModel() {

    val analyticsManager: AnalyticsManager2 by lazy { analyticsManagerInit() }
    val userContent: UserContentRepository by lazy { userContentInit() }

    val contentRepository by lazy {
        AppContentRepository(
            CountryContentRepository(
                GetLastLocationAny
            ),
            userContent
        )
    }

    val favoritesUseCase by lazy {
        RecentFavoritesUseCase(
            userContent,
            PodcastsRepository.getInstance(),
            analyticsManager
        )
    }

    val mutableUiState = MutableLiveData<NearMeUiState>()

    init {
        // postValue delivers Loading on the main thread later, so if another value is posted
        // before then, only the newer one reaches observers.
        mutableUiState.postValue(NearMeUiState.Loading)
    }

    val uiState: LiveData<NearMeUiState> = mutableUiState.readOnly

    fun loadItems(usingSwipeToRefresh: Boolean) {
        // Runs off the main thread, so LiveData updates made from this coroutine have to use
        // postValue.
        viewModelScope.launch(Dispatchers.IO) {
            loadItemsBlock(usingSwipeToRefresh)
        }
    }

    /**
     * Both overloads ignore modelClass and extras and return a new NearMeViewModel. Because of the
     * unchecked cast, this factory must be asked only for NearMeViewModel.
     */
    class Factory : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return NearMeViewModel() as T
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            return NearMeViewModel() as T
        }
    }

}
