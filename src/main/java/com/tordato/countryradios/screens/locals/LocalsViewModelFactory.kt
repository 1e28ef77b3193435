package com.tordato.countryradios.screens.locals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tordato.countryradios.screens.world.bycountry.CountryPlayablesViewModel
import com.tordato.countryradios.screens.world.bygenre.GenrePlayablesViewModel

/**
 * Makes the view models of the lists that read the stored catalogue, by kind: 3 the world's
 * countries, 4 its genres. [source] is the location source their callers hand in.
 */
class LocalsViewModelFactory(private val source: Any?, private val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        3 -> CountryPlayablesViewModel()
        4 -> GenrePlayablesViewModel()
        else -> throw IllegalArgumentException("No view model of kind $kind")
    } as T
}
