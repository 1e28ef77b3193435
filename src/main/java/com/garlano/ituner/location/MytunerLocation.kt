/*
 * Holds one coordinate pair and whether it came from GPS or IP lookup.
 */
package com.garlano.ituner.location

data class MytunerLocation(
        val latitude: Double,
        val longitude: Double,
        val source: Source) {

    enum class Source { GPS, NETWORK_IP }
}
