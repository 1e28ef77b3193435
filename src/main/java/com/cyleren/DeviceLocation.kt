package com.cyleren

import android.os.SystemClock

data class DeviceLocation(
    val latitude: Double,
    val longitude: Double,
    val provider: String,
    val elapsedRealTimeMillis: Long,

    // alternate timestamps
    val receiveTime: Long,
    val utcTime: Long,

    // other parameters
    val altitude: Double,
    val speed: Float,
    val bearing: Float,
    val accuracy: Float,
    val satelliteCount: Int,
    val isFromMockProvider: Boolean,
    val mslAltitudeMeters: Double?,
    val mslAltitudeAccuracyMeters: Float?,
    val altitudeAccuracyMeters: Float?
) {

    // basic constructor for null island
    constructor() : this(
        0.0,
        0.0,
        "saved",
        -1L,
        -1L,
        -1L,
        0.0,
        0f,
        0f,
        0f,
        0,
        false,
        null,
        null,
        null
    )

    // age of the location in milliseconds, measured on the UTC clock when the environment
    // selects it (value 1), otherwise on the elapsed realtime clock
    fun ageMillis(environment: AppEnvironment): Long = if (environment.useUtcTime == 1) {
        // A utcTime of -1, as set by the no-arg constructor, makes the age about the whole epoch
        // time, far past any max age.
        System.currentTimeMillis() - utcTime
    } else {
        // Elapsed realtime counts since boot, including sleep, and ignores wall-clock changes.
        // Ages are therefore only valid for locations recorded in the current boot.
        SystemClock.elapsedRealtime() - elapsedRealTimeMillis
    }

    // simple check to see if the location is not Null Island
    fun hasCoordinates(): Boolean =
        latitude != 0.0 || longitude != 0.0

    // returns true if the location is still within the maximum age interval and not Null Island
    fun isRecent(clock: com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b, environment: AppEnvironment): Boolean =
        hasCoordinates() && (ageMillis(environment) < environment.locationMaxAgeMs)
}
