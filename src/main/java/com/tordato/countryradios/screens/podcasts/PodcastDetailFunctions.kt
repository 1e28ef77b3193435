package com.tordato.countryradios.screens.podcasts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garlano.ituner.repositories.PodcastsRepository

/**
 * The podcast detail screen's small jobs by kind: 0 gives the repository its view model reads, 1
 * the factory of that view model (for the screen's podcast), 2 (when the view is destroyed) lets
 * the episodes' adapter go, 3 (likewise) lets the favourite menu item go.
 */
class PodcastDetailFunctions(private val fragment: PodcastDetailFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> PodcastsRepository.getInstance()
        1 -> object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PodcastDetailViewModel(fragment.viewModelDependencies as PodcastsRepository, fragment.podcast) as T
        }
        2 -> fragment.episodesAdapter = null
        else -> fragment.favoriteMenuItem = null
    }
}
