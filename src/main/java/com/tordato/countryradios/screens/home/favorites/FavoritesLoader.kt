/*
 * Loads the favourites synchronously from the UserContentRepository database session, passing
 * every UserDataType, and unwraps each loaded entry to its Playable.
 */
package com.tordato.countryradios.screens.home.favorites

import com.garlano.ituner.repositories.UserContentRepository
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataLoader
import com.garlano.mytuner.dataprovider.db.objects.userdata.UserDataType

class FavoritesLoader(private val viewModel: FavoritesViewModel) {

    fun load() : List<Playable> {
        // The stored favourites, newest first; FavoritesRefresher runs this on the IO dispatcher.
        return UserDataLoader.loadItems(UserContentRepository.getDaoSession(), 1, UserDataType.values().toList())
            .map { it.playable }
    }
}
