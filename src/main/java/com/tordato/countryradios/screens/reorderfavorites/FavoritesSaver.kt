/*
 * Stores a new favorites order through ReorderFavoritesViewModel.persistOrder and posts
 * FavoritesSaveSuccess or FavoritesSaveError to the model's events, which the mode-1 observer
 * turns into navigating up or a toast. Nothing is posted once the scope is inactive.
 */
package com.tordato.countryradios.screens.reorderfavorites

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class FavoritesSaver(
    private val scope: CoroutineScope,
    private val viewModel: ReorderFavoritesViewModel,
    private val favoritesList: ArrayList<Any?>,
    private val orderedIds: List<Any?>,
) {

    suspend fun save() {
        val mutableEvents = viewModel.mutableEvents
        try {
            ReorderFavoritesViewModel.persistOrder(viewModel, favoritesList, orderedIds)
            if (scope.isActive) {
                mutableEvents.postValue(FavoritesSaveSuccess)
            }
        } catch (e: Exception) {
            if (scope.isActive) {
                mutableEvents.postValue(FavoritesSaveError(e))
            }
        }
    }
}
