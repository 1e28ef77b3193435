package com.garlano.coreprovider.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Used to obtain current or last know locations
 * @param context is used to retrieve the LocationServices client
 */
class LocationProvider2(private val context: Context) {

    /**
     * requires ACCESS_COARSE_LOCATION permission and ACCESS_FINE_LOCATION permission
     * When the permissions are already acquired, this method uses the getLastLocation to return
     * most recent location information without need to make new location updates requests
     * @return a Result object that contains the location or the exception thrown
     */
    suspend fun fetchLastLocation(): Result<Location?> {
        // If either FINE or COARSE is not granted, a failure is returned and the location client
        // is never called.
        if (ContextCompat.checkSelfPermission (context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission (context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            val exception = RuntimeException("LocationProvider error, COARSE and FINE permissions were not granted")
            return Result.failure(
                exception
            )
        }

        // suspendCoroutine cannot be cancelled, so the caller waits until the task completes. The
        // location can be null when the device has no cached fix, hence Result<Location?>.
        return suspendCoroutine { continuation ->
            LocationServices.getFusedLocationProviderClient(context).lastLocation
                .addOnSuccessListener { location -> continuation.resume(Result.success(location)) }
                .addOnFailureListener { exception -> continuation.resume(Result.failure(exception)) }
        }
    }

    /**
     * requires ACCESS_COARSE_LOCATION permission and ACCESS_FINE_LOCATION permission
     * when the permissions are already acquired, this method uses the getCurrentLocation to return
     * the current location with balanced power accuracy at the granularity of the granted permission
     * @param oldLocationThresholdMs maximum age of a cached location that may be returned
     * @return a Result object that contains the location or the exception thrown
     */
    suspend fun fetchCurrentLocation(oldLocationThresholdMs: Long): Result<Location> {
        // The same two-permission check as fetchLastLocation. A missing permission yields a
        // failure, not an exception.
        if (ContextCompat.checkSelfPermission (context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission (context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            val exception = RuntimeException("LocationProvider error, COARSE and FINE permissions were not granted")
            return Result.failure(
                exception
            )
        }

        // Balanced power accuracy is used, and the granted permission decides whether the fix is
        // fine or coarse.
        val priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY
        val granularity = Granularity.GRANULARITY_PERMISSION_LEVEL
        // setMaxUpdateAgeMillis bounds how stale a cached fix may be. For example, 60000 accepts a
        // cached location up to one minute old, and anything older triggers a fresh fix.
        val request = CurrentLocationRequest.Builder()
            .setPriority(priority)
            .setGranularity(granularity)
            .setMaxUpdateAgeMillis(oldLocationThresholdMs)
            .build()

        // This coroutine is cancellable, unlike fetchLastLocation's, so a cancelled caller stops
        // waiting.
        return suspendCancellableCoroutine { continuation ->
            val cancellationTokenSource = CancellationTokenSource()
            LocationServices.getFusedLocationProviderClient(context)
                .getCurrentLocation(request, cancellationTokenSource.token)
                .addOnSuccessListener { location ->
                    if (location != null) continuation.resume(Result.success(location))
                    else continuation.resume(Result.failure(RuntimeException("LocationProvider error, no current location available")))
                }
                .addOnFailureListener { exception -> continuation.resume(Result.failure(exception)) }
            // Cancelling the coroutine cancels the token, so the pending location request is
            // abandoned as well.
            continuation.invokeOnCancellation { cancellationTokenSource.cancel() }
        }
    }
}
