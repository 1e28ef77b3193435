package com.tordato.countryradios.screens.home.recents

import com.garlano.mytuner.dataprovider.db.objects.RadioStation
import com.tordato.countryradios.CountryRadiosApplication

/**
 * CountryRadiosApplication.instance must be set when add returns true; otherwise `!!` throws.
 */
suspend fun RecentsViewModel.updateRecentStation(station: RadioStation) {
    // Analytics event only when the use case reports success
    if (addToRecentsUseCase.value.add(station)) {
        CountryRadiosApplication.instance!!.getFacebookAnalytics().trackRecentAdded()
    }
}
