package com.tordato.countryradios.screens.regions

import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/** Loads the country's regions (its radio lists, with their stations' counts) into the model's state. */
class RegionsLoadCoroutine(private val viewModel: RegionsViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val regions = com.airbnb.lottie.network.c.p()
            if (scope.isActive) viewModel.mutableState.postValue(ResultSuccess(regions))
        } catch (e: Exception) {
            if (scope.isActive) viewModel.mutableState.postValue(ErrorState(e))
        }
    }
}
