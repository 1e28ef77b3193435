/*
 * Applies values from the fragment's status and events streams to ReorderFavoritesFragment: list
 * states refill its adapter, and save results close the screen or show a toast. The fragment makes
 * one instance per stream, and each casts its argument to the type its mode expects.
 */
package com.tordato.countryradios.screens.reorderfavorites

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.garlano.ituner.usecases.location.LocationUseCase
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import com.tordato.countryradios.base.viewmodel.ViewModelState

// Mode 0 renders the favorites list state, any other mode handles save results.
class ReorderFavoritesObserver(private val fragment: ReorderFavoritesFragment, private val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                (arg as ViewModelState).let { status ->
                    when (status) {
                        is LoadingState -> Unit
                        is ResultSuccess -> {
                            // With no adapter the result is dropped and favorites stays as it was.
                            fragment.adapter?.let { adapter ->
                                val list = status.data as List<*>
                                // Two separate copies, so changes to adapter.items do not change
                                // favorites.
                                adapter.items = ArrayList(list)
                                // The favourites the screen started with, which a save replaces.
                                fragment.favorites = ArrayList(list)
                                adapter.currentLocation = FavoritesAdapter.toUserLocation(LocationUseCase.getLocation())
                                // Marks positions 0 to size-1 changed; three items mark 0, 1 and
                                // 2.
                                adapter.notifyItemRangeChanged(0, list.size)
                            }
                        }
                        is ErrorState -> {
                            // An error empties the adapter but leaves favorites untouched.
                            fragment.adapter?.let { adapter ->
                                adapter.items = ArrayList(emptyList<Any?>())
                                adapter.currentLocation = FavoritesAdapter.toUserLocation(LocationUseCase.getLocation())
                                adapter.notifyItemRangeChanged(0, 0)
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            else -> {
                (arg as FavoritesSaveResult).let { saveResult ->
                    when (saveResult) {
                        FavoritesSaveSuccess -> {
                            fragment.findNavController().navigateUp()
                        }
                        is FavoritesSaveError -> {
                            // A detached fragment has no context, so the failure is not shown.
                            val context = fragment.context
                            if (context != null && !"Error while saving favorites".isBlank()) {
                                // Posting to the main looper's Handler shows the toast on the main
                                // thread, whatever thread called the observer.
                                Handler(Looper.getMainLooper())
                                    .post { Toast.makeText(context, "Error while saving favorites", Toast.LENGTH_SHORT).show() }
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
