package com.garlano.ituner.location

import android.content.Context
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper
import kotlinx.coroutines.CoroutineScope

/** Fetches the current location, stores it and tells the screens (LOCATION_UPDATED). */
class LocationUpdater(private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LocationHelper.fetchLocation(context, 10 * 60 * 1000L)
        BroadcastHelper.sendBroadcast(context, "com.garlano.mytuner.location.LOCATION_UPDATED")
    }
}
