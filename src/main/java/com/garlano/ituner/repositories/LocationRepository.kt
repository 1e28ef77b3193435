package com.garlano.ituner.repositories

import com.airbnb.lottie.network.c
import com.garlano.mytuner.dataprovider.db.objects.Radio

/**
 * The stations near the user ([stations] is the location-aware station lists, `c` kind 13: the
 * stations of the nearest city's state, else of the country) beside the user's favourites.
 */
class LocationRepository(private val stations: c, val favorites: FavoritesRepository2) {

    fun getNearbyStations(): List<Radio> = stations.u(-1)
}
