/*
 * Queries the station's data source with a request built from its station fields and returns the
 * entry whose duration is nearest target, or null when the query fails or yields nothing.
 */
package com.garlano.mytunerlib.continuations

import com.garlano.mytunerlib.common.api.request.ProductRequest
import com.garlano.mytunerlib.data.MetricEvent
import kotlin.math.abs
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

public suspend fun StationLookup.nearestStation(target: Long): MetricEvent? {

    // Only the first emitted list is searched, and on equal distances minByOrNull keeps the
    // earlier entry.
    return dataSource.query(
        ProductRequest(
            this.station.lifetime,
            0f,
            this.station.priority,
            this.station.lifetime,
            0L,
            this.station.bitrate,
            null
        )
    )
        .catch { }
        .firstOrNull()
        // Picks the entry whose duration is closest to the target
        ?.minByOrNull { abs(it.duration - target) }
}
