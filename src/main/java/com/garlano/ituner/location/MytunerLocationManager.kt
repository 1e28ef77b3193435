/*
 * Reads and refreshes the device location kept in preferences. triggerUpdatePhysicalLocation
 * writes device coordinates, while IP-derived coordinates are read from the same ip keys that
 * AppSettingsManager caches. triggerLocationUpdate either asks for coarse and fine location
 * permission or, when either is already held, asks LocationProvider for the last known location.
 * The host must pass the permission result to onRequestPermissionsResult, which records the
 * request time and fetches the location once a permission is granted. New device coordinates are
 * announced with the same location-updated event that the IP lookup sends.
 */
package com.garlano.ituner.location

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garlano.coreprovider.location.LocationProvider
import com.garlano.ituner.MyApplication
import com.garlano.itunerlib.R
import com.garlano.mytuner.dataprovider.helpers.EventsHelper
import com.garlano.mytuner.dataprovider.helpers.PreferencesHelpers

object MytunerLocationManager {
    private val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Resolved on each access from MyApplication.getInstance, so the getters depend on that
     * instance existing.
     */
    private val application: Application
        get() = MyApplication.getInstance()

    @JvmStatic
    fun getLastLocationAnySource(): MytunerLocation? {
        // Falls back to the IP pair only when the device pair is missing or fails to parse.
        return getLastLocationGps() ?: getLastLocationIp()
    }

    @JvmStatic
    fun getLastLocationGps(): MytunerLocation? {
        return try {
            val latStr = PreferencesHelpers.getStringSetting(application, R.string.pref_key_location_latitude, null)
            val longStr = PreferencesHelpers.getStringSetting(application, R.string.pref_key_location_longitude, null)
            // Both values must be present; unparsable text throws NumberFormatException, which is
            // caught below and turned into null.
            if (latStr != null && longStr != null) MytunerLocation(latStr.toDouble(), longStr.toDouble(), MytunerLocation.Source.GPS) else null
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getLastLocationIp(): MytunerLocation? {
        return try {
            // The elvis return leaves the whole function with null as soon as either key is
            // absent.
            val latStr = PreferencesHelpers.getStringSetting(application, R.string.pref_key_location_ip_latitude, null) ?: return null
            val longStr = PreferencesHelpers.getStringSetting(application, R.string.pref_key_location_ip_longitude, null) ?: return null
            MytunerLocation(latStr.toDouble(), longStr.toDouble(), MytunerLocation.Source.NETWORK_IP)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            null
        }
    }

    private val lastRequestTimestamp: Long
        get() = PreferencesHelpers.getLongSetting(application, R.string.pref_key_location_last_timestamp, 0)

    private fun hasAllPermissions(context: Context): Boolean {
        for (permission in PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun hasCoarseOrFinePermission(context: Context): Boolean {
        // Either permission suffices; holding only coarse location returns true.
        return PERMISSIONS.any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    @JvmStatic
    fun needsAnyPermissionRationale(activity: Activity): Boolean {
        // A rationale is only considered while neither permission is held, and is then needed if
        // the system asks to explain either one.
        return if (hasCoarseOrFinePermission(activity)) false else
            PERMISSIONS.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    }

    @JvmStatic
    fun triggerLocationUpdate(activity: Activity, requestCode: Int) {
        when {
            !hasCoarseOrFinePermission(activity) -> {
                // The result reaches the activity's callback, which has to forward it to
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode)
            }
            else -> {
                triggerUpdatePhysicalLocation(activity)
            }
        }
    }

    private fun triggerUpdatePhysicalLocation(context: Context) {
        // The success callback stores the coordinates as the pair read by getLastLocationGps and
        // then broadcasts the update event.
        LocationProvider.getProvider(context).getLastLocation({ location ->
            PreferencesHelpers.setBatchSettings(context) { editor ->
                editor.putString(context.getString(R.string.pref_key_location_latitude), location.latitude.toString())
                editor.putString(context.getString(R.string.pref_key_location_longitude), location.longitude.toString())
            }
            EventsHelper.sendEvent(context, "com.garlano.mytuner.location.LOCATION_UPDATED")
        }, null)
    }

    private fun updateLastRequestTimestamp() {
        PreferencesHelpers.setLongSetting(application, R.string.pref_key_location_last_timestamp, System.currentTimeMillis())
    }

    fun onRequestPermissionsResult(activity: Activity, permissions: Array<String>, grantResults: IntArray) {
        var anyPermMentioned = false
        var anyPermissionGranted = false
        for (permission in PERMISSIONS) {
            // The grant result at the same index as the permission belongs to it.
            val index = permissions.indexOf(permission)
            if (index != -1) {
                anyPermMentioned = true
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    anyPermissionGranted = true
                    // One grant is enough, so the loop stops at the first granted permission.
                    break
                }
            }
        }
        // Results naming neither location permission are ignored; otherwise the request time is
        // saved even when both were denied.
        if (anyPermMentioned) {
            updateLastRequestTimestamp()
            if (anyPermissionGranted) {
                triggerUpdatePhysicalLocation(activity)
            }
        }
    }

    @JvmStatic
    fun triggerLocationUpdate(fragment: Fragment, requestCode: Int) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        val context = fragment.requireContext()
        when {
            !hasCoarseOrFinePermission(context) -> {
                // The result goes to the fragment's callback, which must forward it with its
                // activity to onRequestPermissionsResult.
                fragment.requestPermissions(PERMISSIONS, requestCode)
            }
            else -> {
                triggerUpdatePhysicalLocation(context)
            }
        }
    }
}
