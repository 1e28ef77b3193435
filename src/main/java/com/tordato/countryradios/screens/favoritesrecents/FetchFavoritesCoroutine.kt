package com.tordato.countryradios.screens.favoritesrecents

import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// reads the favorites from the repository and posts them, or the error, while the scope is active
internal suspend fun CoroutineScope.fetchFavorites(viewModel: FavoritesViewModel) {
    try {
        val playables = viewModel.favoritesRepository.value.getAll()
                .map { it.item }.toList()
        // postValue hands the value to the main thread, so this may run off it; of several pending
        // posts only the latest is delivered.
        if (isActive) viewModel.favoritesState.postValue(ResultSuccess(playables))
    } catch (e: Exception) {
        if (isActive) viewModel.favoritesState.postValue(ErrorState(e))
    }
}
