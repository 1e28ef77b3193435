/*
 * Runs checkFavorite for the station against the recents view model on the IO dispatcher, then
 * returns to the caller's context. When that returns false and the fragment still has a view, it
 * shows a 10000 ms snackbar. The snackbar's action builds a callback from code 9, undoHandler and
 * the station, and invokes it.
 */
package com.tordato.countryradios.screens.favoritesrecents

import android.view.View
import androidx.navigation.n
import androidx.webkit.internal.s
import com.garlano.mytuner.dataprovider.db.objects.Playable2
import com.tordato.radios.mx.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteDeletedUndoJob(
    private val fragment: RecentsFragment,
    private val station: Playable2,
    private val undoHandler: s
) {

    suspend fun run() {

        val result = withContext(Dispatchers.IO) {
            checkFavorite(fragment.recentsViewModel, station)
        }

        val view: View? = fragment.view

        if (view != null && !result) {

            // Show undo snack
            val snackbar = Snackbar.make(
                view,
                fragment.getString(R.string.TRANS_FAVORITE_DELETED),
                10000
            ).setAction(fragment.getString(R.string.TRANS_FAVORITE_DELETED_UNDO)) {
                n(
                    9,
                    undoHandler,
                    station
                ).invoke()
            }

            snackbar.show()
        }
    }

}
