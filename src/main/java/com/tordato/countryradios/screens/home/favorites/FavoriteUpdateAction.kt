/*
 * Flips one item's favourite state through the favourites view model's user-content object. It
 * logs the add-to-favourites analytics event only when the toggle added the item, not when it
 * removed it.
 */
package com.tordato.countryradios.screens.home.favorites

import com.garlano.ituner.usecases.usercontent.FavoriteToggler
import com.garlano.mytuner.dataprovider.db.objects.Playable2
import com.tordato.countryradios.CountryRadiosApplication

class FavoriteUpdateAction(private val viewModel: FavoritesViewModel, private val item: Playable2) {

    fun update() {
        // Reading value creates the lazy object on first use; the cast throws ClassCastException
        // if that object is not a FavoriteToggler.
        val favoriteToggler = viewModel.userContentLazy.value as FavoriteToggler

        val favoriteAdded = favoriteToggler.toggleFavorite(item)

        if (favoriteAdded) {
            CountryRadiosApplication.instance.
                getFacebookAnalytics().logAddToFavorites()
        }
    }
}
