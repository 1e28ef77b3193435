package com.tordato.countryradios.screens.home.nearme

import com.garlano.ituner.repositories.LocationRepository

/**
 * Goes through the view model's lazy repository, so the first call creates it.
 */
class NearbyStationsFetcher(private val viewModel: NearMeViewModel) {

    /** Loads the nearby stations from the repository. */
    suspend operator fun invoke() = (viewModel.repositoryLazy.value as LocationRepository).getNearbyStations()
}
