/*
 * Toggles a favorite on the IO dispatcher. When the toggle returns false and the fragment still
 * has a view, it shows a snackbar for 10000 milliseconds whose action passes the playable to
 * onUndo.
 */
package com.tordato.countryradios.screens.favoritesrecents

import com.garlano.mytuner.dataprovider.db.objects.Playable2
import com.tordato.radios.mx.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteDeleteSnackbar(private val fragment: FavoritesFragment,
                             private val playable: Playable2,
                             private val onUndo: (Playable2) -> Unit) {
    suspend fun run() {
        val viewModel = fragment.favoritesViewModel
        val showSnackbar = withContext(Dispatchers.IO){
            checkFavorite(viewModel, playable)
        }
        // Read after the IO switch, since the fragment may have lost its view while the toggle
        // ran.
        val view = fragment.view
        if (view != null && !showSnackbar) {
            com.google.android.material.snackbar.Snackbar.make(view,
                    fragment.getString(R.string.TRANS_FAVORITE_DELETED), 10000)
                    .setAction(fragment.getString(R.string.TRANS_FAVORITE_DELETED_UNDO)) {
                onUndo(playable)
            }.show()
        }
    }
}
