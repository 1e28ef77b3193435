package com.tordato.countryradios.screens.regions.detail

import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class RegionStationsLoader(
    private val scope: CoroutineScope,
    private val viewModel: RegionDetailViewModel,
    private val regionId: Long,
) {

    /**
     * Catches Throwable, so errors become ErrorState too. A cancellation also lands here but posts
     * nothing, because the scope is no longer active.
     */
    suspend fun load() {
        val mutableState = viewModel.mutableState
        val repository = viewModel.repository
        try {
            val stations = repository.s(-1, regionId)
            if (scope.isActive) {
                mutableState.postValue(ResultSuccess(stations))
            }
        } catch (e: Throwable) {
            if (scope.isActive) {
                mutableState.postValue(ErrorState(e))
            }
        }
    }
}
