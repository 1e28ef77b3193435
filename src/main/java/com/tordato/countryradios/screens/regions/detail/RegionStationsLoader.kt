/*
 * Runs one call with the region's id and publishes its result to the region detail model's state
 * as a ResultSuccess, or the thrown error as an ErrorState. loadStations opens a child scope with
 * coroutineScope and hands it to the loader, which posts only while that scope is active.
 */
package com.tordato.countryradios.screens.regions.detail

import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

class RegionStationsLoader(
    private val scope: CoroutineScope,
    private val viewModel: RegionDetailViewModel,
    private val regionId: Long,
) {

    suspend fun load() {
        val mutableState = viewModel.mutableState
        try {
            val stations = com.airbnb.lottie.network.c.s(-1, regionId)
            if (scope.isActive) {
                mutableState.postValue(ResultSuccess(stations))
            }
        } catch (e: Throwable) {
            // Any Throwable is caught here, a cancellation too, but the isActive check keeps a
            // cancelled load from posting anything.
            if (scope.isActive) {
                mutableState.postValue(ErrorState(e))
            }
        }
    }
}

/** Loads the stations of the region [regionId] into the model's state. */
suspend fun RegionDetailViewModel.loadStations(regionId: Long) = coroutineScope {
    RegionStationsLoader(this, this@loadStations, regionId).load()
}
