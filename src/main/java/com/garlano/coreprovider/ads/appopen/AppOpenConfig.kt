package com.garlano.coreprovider.ads.appopen

/**
 * The fast app-open ad unit that the remote configuration (USE_FAST_APP_OPENS) names; DEFAULT is
 * off with no ad unit.
 */
data class AppOpenConfig(
    val enabled: Boolean,
    val adUnit: String,
    val nickname: String,
) {
    companion object {
        @JvmField
        val DEFAULT = AppOpenConfig(enabled = false, adUnit = "", nickname = "admob")
    }
}
