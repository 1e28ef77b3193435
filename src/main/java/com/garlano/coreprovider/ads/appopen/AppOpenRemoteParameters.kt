/*
 * Turns a raw JSON string of app-open ad settings into an AppOpenRemoteParameters value, falling
 * back to DEFAULT field by field. Each key is read in its own runCatching, so a missing or
 * mistyped key resets only that field to its default. Text that is not a JSON object yields
 * DEFAULT as a whole.
 */
package com.garlano.coreprovider.ads.appopen

import org.json.JSONObject

data class AppOpenRemoteParameters(
    @JvmField val isEnabledShowOnResume: Boolean,
    @JvmField val showOnSplashAfterSession: Int,
    @JvmField val showOnResumeAfterSession: Int,
    @JvmField val multipleAds: Boolean,
    @JvmField val minutesBetweenBackgroundAds: Int,
) {
    companion object {
        @JvmField val DEFAULT = AppOpenRemoteParameters(
            isEnabledShowOnResume = false,
            showOnSplashAfterSession = 2,
            showOnResumeAfterSession = 2,
            multipleAds = false,
            minutesBetweenBackgroundAds = 10,
        )

        /**
         * Example: {"app_open_multiple": true} gives multipleAds true and every other field from
         * DEFAULT, such as minutesBetweenBackgroundAds 10.
         */
        fun parse(raw: String): AppOpenRemoteParameters {
            return try {
                val json = JSONObject(raw)
                AppOpenRemoteParameters(
                    isEnabledShowOnResume = runCatching { json.getBoolean("enable_show_from_background") }
                        .getOrDefault(DEFAULT.isEnabledShowOnResume),
                    showOnSplashAfterSession = runCatching { json.getInt("app_open_splash_session") }
                        .getOrDefault(DEFAULT.showOnSplashAfterSession),
                    showOnResumeAfterSession = runCatching { json.getInt("app_open_from_background_session") }
                        .getOrDefault(DEFAULT.showOnResumeAfterSession),
                    multipleAds = runCatching { json.getBoolean("app_open_multiple") }
                        .getOrDefault(DEFAULT.multipleAds),
                    minutesBetweenBackgroundAds = runCatching { json.getInt("minutes_between_background_ads") }
                        .getOrDefault(DEFAULT.minutesBetweenBackgroundAds)
                )
            } catch (e: Throwable) {
                DEFAULT
            }
        }
    }
}
