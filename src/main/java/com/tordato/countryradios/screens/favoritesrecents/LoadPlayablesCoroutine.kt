/*
 * Fills the recommended state with a success from one of two use cases or with the caught error,
 * checking for cancellation after each load so a cancelled scope posts nothing.
 */
package com.tordato.countryradios.screens.favoritesrecents

import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

// falls back to the second use case when the first one returns no items
internal suspend fun CoroutineScope.loadPlayables(viewModel: FavoritesViewModel) {
    try {
        val items = viewModel.playablesUseCase.value.loadRadioList(25)
        ensureActive()

        if (!items.isNullOrEmpty()) {
            viewModel.recommendedState.postValue(ResultSuccess(items))
        }
        else {
            val cachedItems = viewModel.cacheUseCase.value.loadPlayables(25)
            ensureActive()
            viewModel.recommendedState.postValue(ResultSuccess(cachedItems))
        }
    } catch (e: Exception) {
        // A CancellationException thrown by the checks above lands here too; this check rethrows
        // it instead of posting it as an error.
        ensureActive()
        viewModel.recommendedState.postValue(ErrorState(e))
    }
}
