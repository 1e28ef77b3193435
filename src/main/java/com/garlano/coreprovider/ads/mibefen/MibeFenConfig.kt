package com.garlano.coreprovider.ads.mibefen

/**
 * The ad-quality SDK's settings from the remote configuration (MIBEFEN_PARAMS); DEFAULT holds the
 * values that a missing key gives.
 */
data class MibeFenConfig(
    val muteSound: Boolean,
    val checkBanners: Boolean,
    val interstitialSeconds: Int?,
    val checkMrecBanners: Boolean,
) {
    @JvmField
    val muteAd = muteSound

    @JvmField
    val bannersEnabled = checkBanners

    @JvmField
    val interstitialsEnabled = interstitialSeconds != null

    companion object {
        @JvmField
        val DEFAULT = MibeFenConfig(muteSound = true, checkBanners = false, interstitialSeconds = null, checkMrecBanners = false)
    }
}
