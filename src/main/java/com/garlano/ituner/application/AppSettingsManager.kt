/*
 * Holds process-wide app settings supplied by init, plus a geolocation (coordinates and region
 * codes) that comes from a 48-hour preferences cache or else from an API request.
 * getGeolocationCodes fills the shared geolocation field and keeps loadingGeolocation raised while
 * a lookup runs. waitForGeolocation polls that flag so coroutines can wait for the result, and
 * isGeolocationPermitted compares the stored codes with a Radio's codes. Both shared fields are
 * volatile because the API callback, run through directExecutor, executes on whichever thread
 * completes the future.
 */
package com.garlano.ituner.application

import android.app.Application
import com.garlano.ituner.appunlock.AppUnlockRepository
import com.garlano.ituner.usagetracker.AppUsageTrackerModule
import com.garlano.itunerlib.R
import com.garlano.mytuner.dataprovider.api.API
import com.garlano.mytuner.dataprovider.api.APIResponse
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.Radio
import com.garlano.mytuner.dataprovider.helpers.EventsHelper
import com.garlano.mytuner.dataprovider.helpers.PreferencesHelpers
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

object AppSettingsManager {
    /**
     * Set only through init and passed to the geolocation request, so a lookup started before init
     * sends null.
     */
    var appCodename: String? = null
        private set

    var appStoreUrl: String? = null
        private set

    /**
     * isFree dereferences this with !!, so init must run before isFree or it throws
     * NullPointerException.
     */
    private var appUnlockRepository: AppUnlockRepository? = null
    private var appUsageTracker: AppUsageTrackerModule? = null

    /**
     * Null until a cached or fetched value arrives, and set back to null when the API succeeds
     * with a null result.
     */
    @Volatile
    private var geolocation: APIResponse.Geolocation? = null

    /**
     * waitForGeolocation polls this, so every exit path of getGeolocationCodes and its callback
     * must clear it or waiters spin until their timeout.
     */
    @Volatile
    private var loadingGeolocation: Boolean = false

    // Use the cached geolocation codes if they were loaded in the last 2 days
    fun getGeolocationCodes(application: Application) {
        // Raised before the cache check so that a waiter started now blocks until either the
        // cached or the fetched value is stored.
        loadingGeolocation = true

        val timestamp = PreferencesHelpers.getLongSetting(application, R.string.pref_key_location_ip_last_timestamp, 0L)
        // 172800000 ms is 48 hours; a value stored 47 hours ago is reused, while one stored 49
        // hours ago triggers a request.
        val needRefresh = System.currentTimeMillis() - timestamp > 172800000L

        try {
            if (timestamp != 0L && !needRefresh) {
                val latStr = PreferencesHelpers.getStringSetting(application, R.string.pref_key_location_ip_latitude)
                val longStr = PreferencesHelpers.getStringSetting(application, R.string.pref_key_location_ip_longitude)
                val codesStr = PreferencesHelpers.getStringSetting(application, R.string.pref_key_location_ip_geocodes)
                // All three entries must be non-blank, so a partly written cache falls through to
                // a request.
                if (latStr.isNotBlank() && longStr.isNotBlank() && codesStr.isNotBlank()) {
                    // Use cached value
                    geolocation = APIResponse.Geolocation().apply {
                        // A malformed number throws NumberFormatException, which the empty catch
                        // swallows before falling through to the API request.
                        mLatitude = latStr.toDouble()
                        mLongitude = longStr.toDouble()
                        // Reverses the comma join done in onSuccess.
                        mCodes = codesStr.split(",").toTypedArray()
                    }
                    loadingGeolocation = false
                    return
                }
            }
        } catch (ignored: Throwable) {}

        // Cache is missing or has expired, let's make a request to get the new value
        val future = API.getGeolocationCodes(appCodename)
        // With directExecutor the callback runs on the thread that completes the future, or
        // immediately here if it has already completed.
        Futures.addCallback(future, object : FutureCallback<APIResponse.Geolocation?> {
            override fun onSuccess(re: APIResponse.Geolocation?) {
                geolocation = re
                if (re != null) {
                    // Writes all four keys in one batch, and the fresh timestamp restarts the
                    // 48-hour window.
                    PreferencesHelpers.setBatchSettings(application) { editor ->
                        val timestamp = System.currentTimeMillis()
                        editor.putString(application.getString(R.string.pref_key_location_ip_latitude), re.mLatitude.toString())
                        editor.putString(application.getString(R.string.pref_key_location_ip_longitude), re.mLongitude.toString())
                        editor.putString(application.getString(R.string.pref_key_location_ip_geocodes), re.mCodes.joinToString(","))
                        editor.putLong(application.getString(R.string.pref_key_location_ip_last_timestamp), timestamp)
                    }
                }
                loadingGeolocation = false
                // Sent after every successful response, including a null one, and only after the
                // flag is cleared.
                EventsHelper.sendEvent(application, "com.garlano.mytuner.location.LOCATION_UPDATED")
            }
            override fun onFailure(t: Throwable) {
                // On failure the previous geolocation value is kept and no event is sent.
                loadingGeolocation = false
            }
        }, MoreExecutors.directExecutor())
    }

    fun init(appCodename: String, appStoreUrl: String, appUnlockRepository: AppUnlockRepository, appUsageTracker: AppUsageTrackerModule) {
        this.appCodename = appCodename
        this.appStoreUrl = appStoreUrl
        this.appUnlockRepository = appUnlockRepository
        this.appUsageTracker = appUsageTracker
    }

    fun isFree() = !appUnlockRepository!!.isAppPurchased()

    /**
     * Whether a Playable is permitted or not for the user's current location
     */
    fun isGeolocationPermitted(playable: Playable): Boolean {
        // Copied into a local so all checks below use one value even if the volatile field changes
        // meanwhile.
        val geolocation = this.geolocation

        // by default assume play permitted
        if (playable !is Radio || geolocation == null || geolocation.mCodes == null) {
            return true
        }

        val stationCodesStr = playable.geolocationCodes
        // A radio with a null or empty code string is allowed for every location.
        if (stationCodesStr != null && stationCodesStr.isNotEmpty()) {
            val deviceCodes = mutableListOf<String>().apply {
                addAll(geolocation.mCodes)
            }
            val stationCodes = stationCodesStr.split(",")
            // Keeps only device codes also listed by the station; device ["a","b"] with station
            // "c,b" leaves ["b"] and play is permitted, while station "c" leaves nothing.
            deviceCodes.retainAll(stationCodes.toList())
            if (deviceCodes.isEmpty()) {
                // station codes has specific values and do not match the listener geolocation
                return false
            }
        }
        // found common permitted constraints
        return true
    }

    /**
     * Returns at once when no lookup is running; otherwise it polls every 100 ms until the flag
     * drops or timeoutMs elapses, then returns the current value, which is null after a timeout
     * with no earlier value or a failed first lookup.
     */
    suspend fun waitForGeolocation(timeoutMs: Long = Long.MAX_VALUE): APIResponse.Geolocation? {
        return if (!loadingGeolocation) {
            geolocation
        } else coroutineScope {
            // Wait until the pending request finishes or the timeout elapses
            withTimeoutOrNull(timeoutMs) {
                while (loadingGeolocation) {
                    delay(100)
                }
            }
            geolocation
        }
    }

}
