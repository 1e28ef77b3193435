package com.tordato.countryradios.screens.home.favorites

import com.garlano.mytuner.dataprovider.db.objects.Playable2

class FavoritesLoader(private val viewModel: FavoritesViewModel) {

    fun load() : List<Playable2> {
        // Reads the repository directly; FavoritesRefresher runs this on the IO dispatcher.
        val repositoryList = viewModel.repositoryLazy.value
        val userContents = repositoryList.favorites.getAll()

        return userContents.map { it.playable }.x0()
    }
}
