/*
 * Holds ping settings Gson maps from JSON; any key missing from the input leaves its field null.
 */
package io.bravovia.ping.models

import com.google.gson.annotations.SerializedName

data class PingConfig(
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("interval") val interval: Long? = null,
    @SerializedName("requireLocation") val requireLocation: Boolean? = null
)
