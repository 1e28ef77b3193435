/*
 * Holds one performance-metric record as a data class of read-only properties: timing, CPU and
 * memory load, optional minimum, average, maximum and pressure readings, a fatal flag and a stack
 * string. It extends TimedEventSource by overriding timestamp and reporting one shared
 * MetricStatisticType as its type. The secondary constructor sets timestamp to 0 and fatal to
 * false, and fills stack from u0.m(uptime).
 */
package com.garlano.mytunerlib.data

import com.google.firebase.crashlytics.internal.model.u0

data class MetricEvent(
    override val timestamp: Long,
    val uptime: Long,
    val duration: Long,
    val cpuLoad: Double,
    val memLoad: Double,
    val label: String,
    val peak: Double?,
    val minimum: Float?,
    val average: Float?,
    val maximum: Float?,
    val pressure: Float?,
    val fatal: Boolean,
    val stack: String,
) : TimedEventSource() {

    /**
     * Each instance returns the same companion TYPE object, created once with the companion.
     */
    override val type get() = TYPE

    companion object {
        val TYPE = MetricStatisticType()
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    constructor(
        uptime: Long,
        duration: Long,
        cpuLoad: Double,
        memLoad: Double,
        label: String,
        peak: Double?,
        minimum: Float?,
        average: Float?,
        maximum: Float?,
        pressure: Float?,
        count: Int,
    ) : this(
        timestamp = 0L,
        uptime = uptime,
        duration = duration,
        cpuLoad = cpuLoad,
        memLoad = memLoad,
        label = label,
        peak = peak,
        minimum = minimum,
        average = average,
        maximum = maximum,
        pressure = pressure,
        fatal = false,
        stack = u0.m(uptime),
    )
}
