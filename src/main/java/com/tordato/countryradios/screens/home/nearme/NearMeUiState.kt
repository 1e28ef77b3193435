/*
 * Lists every state the near-me screen can show: loading, a first-time permission request, a
 * failed location, an unknown failure, or a list of radios. Both result states record whether
 * location permission is held.
 */
package com.tordato.countryradios.screens.home.nearme

import com.garlano.mytuner.dataprovider.db.objects.Radio

sealed interface NearMeUiState {
    object Loading : NearMeUiState
    object RequestPermissionFirstTime : NearMeUiState
    object FailedLocation : NearMeUiState
    data class FailedUnknown(val hasPermission: Boolean, val throwable: Throwable) : NearMeUiState
    data class Success(val hasPermission: Boolean, val data: List<Radio>) : NearMeUiState {
        /**
         * Returns the same list as data.
         */
        val items: List<Radio> get() = data
    }
}

// The near-me screen's other names for its states.
typealias NearMeState = NearMeUiState
typealias NearMeLoadingState = NearMeUiState.Loading
typealias NearMeLocationDisabledState = NearMeUiState.RequestPermissionFirstTime
typealias NearMeLocationUnavailableState = NearMeUiState.FailedLocation
typealias NearMeErrorState = NearMeUiState.FailedUnknown
typealias NearMeSuccessState = NearMeUiState.Success
