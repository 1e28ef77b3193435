/*
 * Fluent builder that collects metric fields in a string-keyed map and turns them into a map copy
 * or JSON. Each setter returns the same instance, and setting a key again overwrites its earlier
 * value.
 */
package io.cloudx.sdk.internal.tracker.metrics

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.AdType
import org.json.JSONObject

internal class MetricsData {
    private val map = mutableMapOf<String, Any>()

    fun put(key: String, value: Any) = apply { map[key] = value }

    fun adUnitId(id: String) = apply { map["adUnitId"] = id }

    fun adFormat(adType: AdType) = apply { map["adFormat"] = adType.name }

    fun adNetwork(network: AdNetwork) = apply { map["adNetwork"] = network.networkName }

    fun bidId(id: String) = apply { map["bidId"] = id }

    fun bidRank(rank: Int) = apply { map["bidRank"] = rank }

    /**
     * Stored under "duration", not "durationMs".
     */
    fun durationMs(ms: Long) = apply { map["duration"] = ms }

    fun httpCode(code: Int) = apply { map["httpCode"] = code }

    fun requestSize(bytes: Long) = apply { map["requestSize"] = bytes }

    fun responseSize(bytes: Long) = apply { map["responseSize"] = bytes }

    fun cause(throwable: Throwable) = apply { map["errorCause"] = throwable.toString() }

    /**
     * Sets errorCode and errorMessage, and sets errorCause only when the error has a cause; with
     * no cause, any earlier errorCause stays in place.
     */
    fun error(error: CloudXError) = apply {
        map["errorCode"] = error.code.code
        errorMessage(error.message)
        error.cause?.let { cause(it) }
    }

    fun errorMessage(msg: String) = apply { map["errorMessage"] = msg }

    /**
     * Returns a copy, so later setter calls do not change a map already handed out.
     */
    fun toMap(): Map<String, Any> = map.toMap()

    /**
     * Built from the live map on each call, so it reflects every setter called so far.
     */
    fun toJsonObject(): JSONObject = JSONObject(map)

    fun toJson(): String = toJsonObject().toString()
}
