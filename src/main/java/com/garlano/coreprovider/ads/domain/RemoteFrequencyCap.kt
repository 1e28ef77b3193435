/*
 * Frequency-cap settings compared by value, with isEnabled telling whether they impose any cap.
 */
package com.garlano.coreprovider.ads.domain

class RemoteFrequencyCap(
    val maxImpressions: Int,
    val capPeriodValue: Int,
    val adUnit: String?,
    val capPeriod: Int,
    val capAllAdUnits: Boolean,
) {
    /**
     * All three conditions must hold. With maxImpressions 3, capPeriodValue 24 and capPeriod 3 the
     * cap is enabled; capPeriod 1 or a zero count disables it.
     */
    val isEnabled: Boolean
        get() = (maxImpressions > 0 && capPeriodValue > 0 && capPeriod != ADCAPPERIOD_DISABLED)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteFrequencyCap) return false
        return capAllAdUnits == other.capAllAdUnits &&
            adUnit == other.adUnit &&
            maxImpressions == other.maxImpressions &&
            capPeriodValue == other.capPeriodValue &&
            capPeriod == other.capPeriod
    }

    override fun hashCode(): Int {
        var result = capAllAdUnits.hashCode()
        result = result * 31 + (adUnit?.hashCode() ?: 0)
        result = result * 31 + maxImpressions
        result = result * 31 + capPeriodValue
        // capPeriod is hashed through g.e while equals uses the raw number. Equal instances still
        // hash alike, since both pass the same value.
        result = result * 31 + androidx.constraintlayout.core.g.e(capPeriod)
        return result
    }

    override fun toString(): String {
        // Periods 1 to 4 get names and any other value prints null. Period 1 equals
        // ADCAPPERIOD_DISABLED and shows as NO_CAPS.
        val capPeriodName = when (capPeriod) {
            1 -> "NO_CAPS"
            2 -> "MINUTES"
            3 -> "HOURS"
            4 -> "DAYS"
            else -> "null"
        }
        return "RemoteFrequencyCap(capAllAdUnits=$capAllAdUnits, adUnit=$adUnit, maxImpressions=$maxImpressions, " +
            "capPeriodValue=$capPeriodValue, capPeriod=$capPeriodName)"
    }

    companion object {
        const val ADCAPPERIOD_DISABLED = 1
    }
}
