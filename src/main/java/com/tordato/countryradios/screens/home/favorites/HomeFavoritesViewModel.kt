/*
 * Loads the user's favorites once, when the view model is created, and publishes them through
 * items as an AppAsyncRequest. The repository is built lazily from a UserContentRepository and a
 * location-based CountryContentRepository. loadItems reads the favorites on the IO dispatcher,
 * maps each one to its selectable and drops duplicates. It then stores Success or Failed on the
 * main thread.
 */
package com.tordato.countryradios.screens.home.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlano.android.lifecycle.readOnly
import com.garlano.ituner.analytics2.AnalyticsManager2
import com.garlano.ituner.repositories.AppContentRepository
import com.garlano.ituner.repositories.CountryContentRepository
import com.garlano.ituner.repositories.PodcastsRepository
import com.garlano.ituner.repositories.UserContentRepository
import com.garlano.ituner.usecases.location.GetLastLocationAny
import com.garlano.ituner.usecases.usercontent.RecentFavoritesUseCase
import com.garlano.mytuner.dataprovider.db.objects.UserSelectable
import com.tordato.countryradios.base.viewmodel.AppAsyncRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFavoritesViewModel : ViewModel() {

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

    /**
     * Declared above the init block because initializers run in order, and loadItems writes to
     * this during construction.
     */
    val mutableItems = MutableLiveData<AppAsyncRequest<List<UserSelectable>>>()

    init {
        loadItems()
    }

    val items: LiveData<AppAsyncRequest<List<UserSelectable>>> = mutableItems.readOnly

    fun loadItems() {
        viewModelScope.launch {
            try {
                // Favorite entities mapped to their selectables, without duplicates
                val favorites = withContext(Dispatchers.IO) {
                    // Within this class the lazy repository is first read here, so it is built on
                    // the IO thread. For favorites whose selectables are a, b, a, the result is a,
                    // b, in first-occurrence order.
                    contentRepository.favorites
                        .map { it.selectable }
                        .distinct()
                }
                mutableItems.value = AppAsyncRequest.Success(favorites)
            } catch (e: Exception) {
                // Any exception from the repository or the mapping ends as Failed.
                mutableItems.value = AppAsyncRequest.Failed(e)
            }
        }
    }

}
