package com.tordato.countryradios.screens.locals

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.network.c
import com.garlano.ituner.usecases.usercontent.FavoriteToggler
import com.tordato.countryradios.screens.regions.RegionsViewModel
import com.tordato.countryradios.screens.regions.detail.RegionDetailViewModel
import com.tordato.countryradios.screens.world.bycountry.CountryPlayablesViewModel
import com.tordato.countryradios.screens.world.bygenre.GenrePlayablesViewModel

/**
 * Makes the view models of the lists that read the stored catalogue, by kind: 0 the locals tab,
 * 1 the regions, 2 a region's stations, 3 the world's countries, 4 its genres. [source] is the location source their callers hand in.
 */
class LocalsViewModelFactory(private val source: Any?, private val kind: Int) : ViewModelProvider.Factory {

    /** The region detail's form, which also hands in its favourite toggle. */
    constructor(source: Any?, toggler: FavoriteToggler, kind: Int) : this(source, kind)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        0 -> LocalsViewModel(source as c)
        1 -> RegionsViewModel(source as c)
        2 -> RegionDetailViewModel(source as c)
        3 -> CountryPlayablesViewModel()
        4 -> GenrePlayablesViewModel()
        else -> throw IllegalArgumentException("No view model of kind $kind")
    } as T
}

// The locals' and regions' other names for it.
typealias LocalsProvider = LocalsViewModelFactory
typealias LocalsFactory = LocalsViewModelFactory
