/*
 * Toggles a station's favorite state through the view model's lazily resolved FavoriteToggler, and
 * logs an add-to-favorites event only when that toggle returns true.
 */
package com.tordato.countryradios.screens.home.nearme

import com.garlano.ituner.usecases.usercontent.FavoriteToggler
import com.garlano.mytuner.dataprovider.db.objects.Radio
import com.tordato.countryradios.CountryRadiosApplication

class NearMeUserContentUpdater(private val viewModel: NearMeViewModel, private val station: Radio) {

    suspend operator fun invoke() {
        if ((viewModel.userContentLazy.value as FavoriteToggler).toggleFavorite(station)) {
            CountryRadiosApplication.instance.getFacebookAnalytics().logAddToFavorites()
        }
    }
}
