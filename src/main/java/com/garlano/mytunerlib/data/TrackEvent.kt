/*
 * Holds one track's metadata, timing, flags and origin fields as read-only data-class properties,
 * reporting a shared DefaultStatisticType as its type. The tags list is star-projected, so its
 * elements read as Any?.
 */
package com.garlano.mytunerlib.data

import java.util.ArrayList

data class TrackEvent(
    override val timestamp: Long,
    val tags: ArrayList<*>,
    val title: String,
    val artist: String,
    val album: String,
    val trackNumber: Int,
    val genre: String,
    val duration: Int,
    val startTime: Long,
    val endTime: Long,
    val source: String,
    val explicit: Boolean,
    val pinned: Boolean,
    val query: String,
    val region: String,
    val device: String,
    val platform: String,
    val version: String,
) : TimedEventSource() {

    override val type get() = TYPE

    companion object {
        val TYPE = DefaultStatisticType()
    }
}
