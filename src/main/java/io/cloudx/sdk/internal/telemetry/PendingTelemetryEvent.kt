/*
 * Pairs a serialized telemetry event with the endpoint it targets and converts it to and from a
 * one-line JSON object with `endpointUrl` and `event` keys.
 */
package io.cloudx.sdk.internal.telemetry

import org.json.JSONObject

/**
 * Serialized telemetry event together with the endpoint it is meant for.
 */
internal data class PendingTelemetryEvent(
    val endpointUrl: String,
    val event: String
) {
    fun toJsonLine(): String = JSONObject()
        .put("endpointUrl", endpointUrl)
        .put("event", event)
        .toString()

    companion object {
        fun fromJsonLine(json: String): PendingTelemetryEvent? {
            val root = JSONObject(json)
            val endpointUrl = root.optString("endpointUrl")
            val event = root.optString("event")

            // Returns null when either key is absent or blank, so callers can skip incomplete
            // lines; malformed JSON still throws from the JSONObject constructor.
            return if (endpointUrl.isNotBlank() && event.isNotBlank()) {
                PendingTelemetryEvent(
                    endpointUrl = endpointUrl,
                    event = event
                )
            } else {
                null
            }
        }
    }
}
