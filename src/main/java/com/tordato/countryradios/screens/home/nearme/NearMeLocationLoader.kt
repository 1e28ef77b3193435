/*
 * Posts the near-me state to the view model. If there is neither an IP location nor a preferred
 * location, it posts a disabled or unavailable state. Otherwise it posts loading, then the fetched
 * stations or the error that was thrown.
 */
package com.tordato.countryradios.screens.home.nearme

import com.garlano.ituner.location.LocationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NearMeLocationLoader(
    private val wasPermitted: Boolean,
    private val model: NearMeViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is ignored; both entry points run the same body.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /** Posts the missing-location state, or loading followed by the stations or the error. */
    suspend operator fun invoke() {

        val location = LocationHelper.getIpLocation()
        val manual = LocationHelper.getPrefLocation()

        // Which state is posted depends on wasPermitted: false gives disabled, true gives
        // unavailable.
        if (location == null &&
            manual == null) {
            if (!wasPermitted) {
                model.statusData.postValue(NearMeLocationDisabledState)
            } else {
                model.statusData.postValue(NearMeLocationUnavailableState)
            }
            return
        }

        try {
            model.statusData.postValue(NearMeLoadingState)

            // Any Throwable thrown while fetching is caught below and posted as NearMeErrorState.
            val result = withContext(Dispatchers.IO) { NearbyStationsFetcher(model).invoke() }
            model.statusData.postValue(NearMeSuccessState(wasPermitted, result))
        }
        catch (e: Throwable) {
            model.statusData.postValue(NearMeErrorState(wasPermitted, e))
        }
    }
}
