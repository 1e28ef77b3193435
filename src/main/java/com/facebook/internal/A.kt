package com.facebook.internal

import com.garlano.coreprovider.ads.domain.RemoteFrequencyCap
import org.json.JSONObject

/** Reading of the remote configuration's values (the app's own code under this name). */
object A {
    private val capPeriods = listOf("NO_CAPS", "MINUTES", "HOURS", "DAYS")

    /**
     * One interstitial frequency cap of INTERSTITIAL_FREQUENCY_CAPS, for example
     * {"max_impressions": 2, "cap_period_value": 1, "cap_period": "HOURS"}; a cap without
     * "ad_unit" counts all ad units. Null when the period is not one of the known ones.
     */
    @JvmStatic
    fun L(json: JSONObject): RemoteFrequencyCap? {
        val capPeriod = capPeriods.indexOf(json.getString("cap_period").uppercase()) + 1
        if (capPeriod == 0) return null
        val adUnit = json.optString("ad_unit").ifEmpty { null }
        return RemoteFrequencyCap(
            maxImpressions = json.getInt("max_impressions"),
            capPeriodValue = json.getInt("cap_period_value"),
            adUnit = adUnit,
            capPeriod = capPeriod,
            capAllAdUnits = json.optBoolean("cap_all_ad_units", adUnit == null),
        )
    }
}
