/*
 * Reads recent entries from the favorites repository, unwraps each item and posts the list, or the
 * caught exception, to the recents state, posting nothing once the scope is inactive.
 */
package com.tordato.countryradios.screens.favoritesrecents

import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.fetchRecents(viewModel: FavoritesViewModel) {
    try {
        val playables = viewModel.favoritesRepository.value.getRecents()
                .map { it.item }.toList()
        if (isActive) viewModel.recentsState.postValue(ResultSuccess(playables))
    } catch (e: Exception) {
        if (isActive) viewModel.recentsState.postValue(ErrorState(e))
    }
}
