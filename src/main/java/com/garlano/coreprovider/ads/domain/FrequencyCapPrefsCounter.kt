/*
 * Immutable impression counter for a frequency cap. SerializedName fixes the snake_case keys that
 * Gson writes and reads. Counting an impression returns a new instance instead of changing this
 * one. Expiry is checked against a time the caller passes in.
 */
package com.garlano.coreprovider.ads.domain

import com.google.gson.annotations.SerializedName

class FrequencyCapPrefsCounter(
    maxImpressions: Int,
    currentImpressions: Int,
    timeStartMs: Long,
    timeExpirationMs: Long,
) {
    /**
     * Renaming these keys would stop counters saved under the old keys from reading back into
     * these fields.
     */
    @SerializedName("time_start_ms")
    private val timeStartMs: Long = timeStartMs

    @SerializedName("time_expiration_ms")
    private val timeExpirationMs: Long = timeExpirationMs

    @SerializedName("max_impressions")
    private val maxImpressions: Int = maxImpressions

    @SerializedName("current_impressions")
    private val currentImpressions: Int = currentImpressions

    /**
     * Reached as soon as current equals max. With maxImpressions 0, a fresh counter at 0 already
     * counts as reached.
     */
    fun isCapReached() = currentImpressions >= maxImpressions

    fun withImpressionCounted(): FrequencyCapPrefsCounter {
        val newImpressions = currentImpressions + 1
        // Clamps at max: with max 3, a count of 2 becomes 3 and 3 stays 3. A counter built with 5
        // comes back as 3.
        val newImpressionsUpdated = if (newImpressions > maxImpressions) maxImpressions else newImpressions
        return FrequencyCapPrefsCounter(maxImpressions, newImpressionsUpdated, timeStartMs, timeExpirationMs)
    }

    /**
     * Expired from the exact expiration millisecond onward; timeStartMs plays no part in this
     * check.
     */
    fun isExpiredAt(currentTimeMs: Long) = currentTimeMs >= timeExpirationMs

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FrequencyCapPrefsCounter) return false
        if (timeStartMs != other.timeStartMs) return false
        if (timeExpirationMs != other.timeExpirationMs) return false
        if (maxImpressions != other.maxImpressions) return false
        return currentImpressions == other.currentImpressions
    }

    override fun hashCode(): Int {
        var result = timeStartMs.hashCode()
        result = result * 31 + timeExpirationMs.hashCode()
        result = result * 31 + maxImpressions
        result = result * 31 + currentImpressions
        return result
    }

    override fun toString(): String {
        return "FrequencyCapPrefsCounter(timeStartMs=$timeStartMs, timeExpirationMs=$timeExpirationMs, " +
            "maxImpressions=$maxImpressions, currentImpressions=$currentImpressions)"
    }
}
