package com.tordato.countryradios.screens.reorderfavorites

import android.os.Handler
import android.os.Looper
import com.garlano.android.ShowMessageRunnable
import com.tordato.countryradios.base.viewmodel.ErrorState
import com.tordato.countryradios.base.viewmodel.LoadingState
import com.tordato.countryradios.base.viewmodel.ResultSuccess
import com.tordato.countryradios.base.viewmodel.UiState

// Mode 0 renders the favorites list state, any other mode handles save results.
class ReorderFavoritesObserver(private val fragment: ReorderFavoritesFragment, private val mode: Int) :
    (Any?) -> Unit {
    /**
     * arg is cast unchecked. Mode 0 expects a UiState and other modes a FavoritesSaveResult. Any
     * other type throws ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                (arg as UiState).let { status ->
                    when (status) {
                        is LoadingState -> Unit
                        is ResultSuccess -> {
                            fragment.adapter?.let { adapter ->
                                val list = status.data as List<*>
                                // Copying into a new ArrayList keeps the adapter from sharing the
                                // posted list.
                                adapter.items = ArrayList(list)
                                // The location is read again on each result, alongside the new
                                // items.
                                adapter.currentLocation = adapter.locationUseCase.getLocation()
                                adapter.notifyItemRangeChanged(0, list.size)
                            }
                        }
                        is ErrorState -> {
                            fragment.adapter?.let { adapter ->
                                adapter.items = ArrayList(emptyList<Any?>())
                                adapter.currentLocation = adapter.locationUseCase.getLocation()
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
                            com.google.android.material.sidesheet.a_2.f(fragment).e()
                        }
                        is FavoritesSaveError -> {
                            // context is null once the fragment is detached, and then no message
                            // is shown.
                            val context = fragment.context
                            if (context != null && !"Error while saving favorites".isBlank()) {
                                // Posting to the main looper shows the message on the UI thread
                                // whatever thread delivered the result.
                                Handler(Looper.getMainLooper())
                                    .post(ShowMessageRunnable(context, "Error while saving favorites", 0))
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
