/*
 * Holds a station's enabled flag, name, stream URL and genre, compared by value.
 */
package com.garlano.mytunerlib.config.snapshot

data class ConfigSnapshot(
    val enabled: Boolean,
    val stationName: String,
    val streamUrl: String,
    val genre: String,
)
