/*
 * Decides from Firebase Remote Config whether the GeoTruth SDK is switched on or off, acting only
 * when the key came from the remote server and doing nothing otherwise.
 */
package com.tordato.countryradios

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.E
import kotlinx.coroutines.GlobalScope

    // Reads INIT_GEOTRUTH_SDK from Remote Config and hands the result to the GeoTruth SDK
class GeoTruthConfigCoroutine() {
    suspend fun run() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val allValues = remoteConfig.all
        val geoTruthKey = "INIT_GEOTRUTH_SDK"
        val value = remoteConfig.getValue(geoTruthKey)
        // A key missing from the fetched set, or served from defaults, gives null; a remote "true"
        // takes the first branch and a remote "false" the second.
        val shouldInitGeoTruth = if (allValues.containsKey(geoTruthKey) && value.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
            value.asBoolean()
        } else null

        if (shouldInitGeoTruth != null) {
            val scope = GlobalScope
            when (shouldInitGeoTruth) {
                true -> {
                    E.e(scope, null, de.geo.truth.external.b(2, null), 3)
                }
                false -> {
                    E.e(scope, null, de.geo.truth.external.a_2(2, null), 3)
                }
            }
        }
    }
}
