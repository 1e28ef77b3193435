/*
 * Keeps the device's coordinates in shared preferences and hands them back to callers. Fixes come
 * from the platform location provider, either after a permission dialog is answered or through a
 * timed current-location request. Both paths end in saveLocation, which stores latitude and
 * longitude as strings and sends a location-updated broadcast. Reads go through getSavedLocation,
 * which prefers the saved device coordinates and falls back to a separate pair of IP-derived keys.
 * The permission check and the permission-result handler share the PERMISSIONS array, so changing
 * it changes both.
 */
package com.garlano.ituner.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.garlano.coreprovider.location.LocationProvider2
import com.garlano.ituner.MainApplication
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Location Helper
 */
object LocationHelper {

    /**
     * Coarse and fine location. Either one alone counts as location permission in
     * hasLocationPermission and as a granted answer in onRequestPermissionsResult.
     */
    @JvmField
    val PERMISSIONS = arrayOf<String>(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )


    /**
     * Saves the coordinates to the preferences and notifies that the location was updated
     *
     * @param context : `Context`
     * @param latLng : `Location` coordinates
     */
    @JvmStatic
    fun saveLocation(context: Context, latLng: Location) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sp.edit()
        editor.putString(
            context.getString(R.string.pref_key_location_latitude),
            latLng.latitude.toString() + ""
        )
        editor.putString(
            context.getString(R.string.pref_key_location_longitude),
            latLng.longitude.toString() + ""
        )
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // readers of the default preferences in this process see the new values when the broadcast
        // below arrives.
        editor.apply()
        BroadcastHelper.sendBroadcast(context, "com.garlano.mytuner.location.LOCATION_UPDATED")
    }


    /**
     * Get saved location, from the preferences or from the IP, or null
     *
     * @return `LocationFix`
     */
    @JvmStatic
    fun getSavedLocation(): LocationFix? {
        // If getPrefLocation returns null because a pair is missing or fails to parse, the IP pair
        // is tried next. For example, a stored latitude of "abc" falls through to the IP
        // coordinates. The result is null only when both sources fail.
        return getPrefLocation() ?: getIpLocation()
    }

    @JvmStatic
    fun getPrefLocation(): LocationFix? {
        return try {
            val latitude = s.r(
                MainApplication.instance,
                R.string.pref_key_location_latitude,
                null as String?
            )
            val longitude = s.r(
                MainApplication.instance,
                R.string.pref_key_location_longitude,
                null as String?
            )
            // Both keys must be present, so a lone latitude gives null rather than a half-filled
            // fix. Fixes from these keys carry 1 as their third value, while IP fixes carry 2.
            if (latitude != null && longitude != null) {
                LocationFix(
                    latitude.toDouble(),
                    longitude.toDouble(),
                    1
                )
            } else {
                null
            }
        } catch (ex: NumberFormatException) {
            ex.printStackTrace()
            return null
        }
    }

    @JvmStatic
    fun getIpLocation(): LocationFix? {
        try {
            val latitude = s.r(
                MainApplication.instance,
                R.string.pref_key_location_ip_latitude,
                null as String?
            )
            // Longitude is looked up only once latitude exists. If either one is missing, the
            // method ends at the null return below.
            if (latitude != null) {
                val longitude = s.r(
                    MainApplication.instance,
                    R.string.pref_key_location_ip_longitude,
                    null as String?
                )
                if (longitude != null) {
                    return LocationFix(
                        latitude.toDouble(),
                        longitude.toDouble(),
                        2
                    )
                }
            }
            return null
        } catch (ex: NumberFormatException) {
            ex.printStackTrace()
            return null
        }
    }


    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean {
        // Returns true as soon as one entry is granted, so coarse-only access is enough.
        for (perm in PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    perm
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun onRequestPermissionsResult(
        context: FragmentActivity,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // hasLocationAnswer records whether the dialog included any location permission at all.
        // answeredYes records whether at least one of them was granted.
        var hasLocationAnswer = false
        var answeredYes = false
        for (perm in PERMISSIONS) {
            // indexOf gives the permission's position in this result, which is also its slot in
            // grantResults. A value of -1 means this request did not ask for it.
            val index = permissions.indexOf(perm)
            if (index != -1) {
                hasLocationAnswer = true
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    answeredYes = true
                    break
                }
            }
        }

        // The timestamp is written for any location answer, granted or denied. Results that
        // concern only unrelated permissions leave it untouched.
        if (hasLocationAnswer) {
            val now = System.currentTimeMillis()
            s.E(MainApplication.instance, R.string.pref_key_location_last_timestamp, now)

            if (answeredYes) {

                // Fetching runs on a background coroutine not tied to any lifecycle, so this
                // method returns right away. A failed or empty last-location result simply ends
                // the coroutine without saving.
                GlobalScope.launch(Dispatchers.Default) {
                        val result = LocationProvider2(context).fetchLastLocation()
                        val latLng = result.getOrNull() ?: return@launch
                        saveLocation(context, latLng)
                    }
            }
        }
    }

    /**
     * Suspends until the provider answers or the timeout passes. On failure it only logs, since
     * getOrNull then yields null and nothing is saved. On success the coordinates are saved on the
     * Default dispatcher.
     */
    suspend fun fetchLocation(context: Context, timeoutMs: Long) {
        // Waits at most timeoutMs milliseconds for a current location.
        val result = LocationProvider2(context).fetchCurrentLocation(timeoutMs)
        if (result.isFailure) {
            Timber.e("Error getting current location")
        }
        val latLng = result.getOrNull()
        if (latLng != null) {
            withContext(Dispatchers.Default) {
                saveLocation(context, latLng)
            }
        }
    }
}
