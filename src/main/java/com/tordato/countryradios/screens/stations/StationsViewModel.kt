/*
 * Loads the region list once when created, then loads the stations of the given region, and
 * publishes each as an AppAsyncRequest that goes from Loading to Success or Failed. The init
 * coroutine fetches regions on the IO dispatcher and finds the current region's position. It calls
 * reloadStations only if that succeeds. reloadStations cancels any station load still running
 * before it starts another, so only the latest request writes to stations. Both values are set
 * from viewModelScope and exposed as read-only LiveData.
 */
package com.tordato.countryradios.screens.stations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.garlano.android.lifecycle.readOnly
import com.garlano.ituner.repositories.CountryContentRepository
import com.garlano.ituner.usecases.usercontent.RecentFavoritesUseCase
import com.garlano.mytuner.dataprovider.db.objects.Radio
import com.tordato.countryradios.base.viewmodel.AppAsyncRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StationsViewModel(
    private var regionId: Long,
    private val repository: CountryContentRepository,
    private val favoritesUseCase: RecentFavoritesUseCase
) : ViewModel() {

    /**
     * Ignores modelClass and casts the result, so it must only be used to obtain a
     * StationsViewModel.
     */
    class Factory(
        private val regionId: Long,
        private val repository: CountryContentRepository,
        private val favoritesUseCase: RecentFavoritesUseCase
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return StationsViewModel(regionId, repository, favoritesUseCase) as T
        }

    }

    private val mutableRegions = MutableLiveData<AppAsyncRequest<RegionsUiData>>()
    private val mutableStations = MutableLiveData<AppAsyncRequest<List<Radio>>>()

    private var stationsJob: Job? = null

    init {
        viewModelScope.launch {
            stationsJob?.cancel("Will reload regions")

            mutableRegions.value = AppAsyncRequest.Loading
            try {
                val regions = loadRegions(regionId)
                mutableRegions.value = AppAsyncRequest.Success(regions)
                reloadStations()
            } catch (ex: Throwable) {
                mutableRegions.value = AppAsyncRequest.Failed(ex)
            }
        }
    }

    val regions: LiveData<AppAsyncRequest<RegionsUiData>> = mutableRegions.readOnly
    val stations: LiveData<AppAsyncRequest<List<Radio>>> = mutableStations.readOnly

    // Builds the region list and the position of the current region off the main thread
    private suspend fun loadRegions(regionId: Long): RegionsUiData = withContext(Dispatchers.IO) {
        val regions = repository.getRegions()
        // indexOfFirst gives -1 when the current region id is not in the list, and hasStates is
        // false only for an empty list.
        val selectedPosition = regions.indexOfFirst { it.id == regionId }
        RegionsUiData(selectedPosition, regions, regions.isNotEmpty())
    }

    fun reloadStations() = viewModelScope.launch {
        stationsJob?.cancel()
        // The load runs as a child of the outer coroutine and is kept in stationsJob, so a later
        // call can cancel it before it writes an outdated result.
        stationsJob = launch {
            mutableStations.value = AppAsyncRequest.Loading
            runCatching {
                val stations = withContext(Dispatchers.IO) {
                    repository.getStationsFromRegion(regionId, -1)
                }
                mutableStations.value = AppAsyncRequest.Success(stations)
            }.onFailure {
                // runCatching also catches cancellation, and rethrowing it keeps a cancelled load
                // from being shown as Failed.
                if (it is CancellationException) throw it
                mutableStations.value = AppAsyncRequest.Failed(it)
            }
        }
    }
}
