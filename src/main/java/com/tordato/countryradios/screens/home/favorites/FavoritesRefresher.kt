/*
 * Refreshes favoritesData in order: LoadingState, then the FavoritesLoader list loaded on the IO
 * dispatcher, then ResultSuccess, or ErrorState for any Throwable. Because the class is a suspend
 * function type, an instance can be passed wherever a suspend block taking a CoroutineScope is
 * expected; invoke ignores that scope.
 */
package com.tordato.countryradios.screens.home.favorites

import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoritesRefresher(private val viewModel: FavoritesViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = refresh()

    suspend fun refresh() {
        viewModel.favoritesData.value = LoadingState

        try {
            // Only the database read runs on IO; the state assignments before and after stay on
            // the caller's dispatcher.
            val list = withContext(Dispatchers.IO) {
                FavoritesLoader(viewModel).load()
            }

            viewModel.favoritesData.value = ResultSuccess(list)
        } catch (e: Throwable) {
            viewModel.favoritesData.value = com.tordato.countryradios.base.viewmodel.ErrorState(e)
        }
    }
}
