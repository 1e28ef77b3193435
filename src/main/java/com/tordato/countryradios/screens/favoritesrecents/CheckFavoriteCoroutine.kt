/*
 * Toggles a playable's favorite status through the view model's toggler and returns its result,
 * throwing if the coroutine is cancelled before or after the toggle.
 */
package com.tordato.countryradios.screens.favoritesrecents

import com.garlano.mytuner.dataprovider.db.objects.Playable2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun CoroutineScope.checkFavorite(viewModel: FavoritesViewModel, playable: Playable2): Boolean {
    ensureActive()
    val showSnackbar = viewModel.toggler.value.toggleFavorite(playable)
    coroutineContext.ensureActive()
    return showSnackbar
}
