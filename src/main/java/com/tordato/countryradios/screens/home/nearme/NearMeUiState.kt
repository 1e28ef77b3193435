package com.tordato.countryradios.screens.home.nearme

import com.garlano.mytuner.dataprovider.db.objects.Radio

/**
 * Screen states; failure and success both carry whether location permission was granted.
 */
sealed interface NearMeUiState {
    object Loading : NearMeUiState
    object RequestPermissionFirstTime : NearMeUiState
    object FailedLocation : NearMeUiState
    data class FailedUnknown(val hasPermission: Boolean, val throwable: Throwable) : NearMeUiState
    data class Success(val hasPermission: Boolean, val data: List<Radio>) : NearMeUiState
}
