package com.tordato.countryradios.screens.common.listingtype

import android.view.MenuItem
import com.garlano.ituner.MainApplication
import com.garlano.ituner.repositories.FavoritesRepository
import com.garlano.ituner.usecases.usercontent.FavoriteToggler
import com.tordato.countryradios.screens.podcasts.PodcastDetailFragment

/**
 * A screen's toolbar action, by kind: 2 is the podcast detail's favourite, which adds or removes
 * the podcast (its screen redraws the icon when the stored favourites change).
 */
class MenuClickListener(private val target: Any, private val kind: Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as PodcastDetailFragment
        val podcast = fragment.podcast ?: return false
        FavoriteToggler(FavoritesRepository(), MainApplication.instance.analyticsTracker).toggleFavorite(podcast)
        return true
    }
}
