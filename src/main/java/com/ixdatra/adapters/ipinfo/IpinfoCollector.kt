/*
 * Logs each collected item as one verbose line, formatting field b with z.s and turning the
 * numeric interface type into a readable label.
 */
package com.ixdatra.adapters.ipinfo

import com.ixdatra.IxdatraLog
import io.bidmachine.iab.mraid.z
import io.ipinfo.device.O
import kotlinx.coroutines.flow.FlowCollector

internal object IpinfoCollector : FlowCollector<O> {

    override suspend fun emit(value: O) {
        IxdatraLog.v(
            buildString {
                append("IPinfo collection (")
                append("ipVersion=").append(z.s(value.b)).append(", ")
                append("interfaceType=").append(
                    when (value.a) {
                        1 -> "WIFI"
                        2 -> "CELLULAR"
                        3 -> "VPN"
                        // Unknown interface type values are not expected.
                        else -> throw NullPointerException()
                    }
                )
                append(')')
            },
        )
    }
}
