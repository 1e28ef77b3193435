/*
 * Sets the shared native-ads flag from the remote enableOnSession threshold: off when it is zero
 * or less, otherwise on when the count from lottieNetworkClient.l() is 0 or has reached it.
 */
package com.garlano.ituner.ad

import com.garlano.coreprovider.ads.natives.remoteconfig.NativeAdsRemoteConfig
import com.garlano.ituner.MainApplication

class InterstitialRatioCheck(
    private val remoteConfig: NativeAdsRemoteConfig
) {

    fun update() {
        val value = remoteConfig.enableOnSession

        if (value <= 0) {
            AdManager.nativeAdsEnabled.set(false)
            return
        }

        val app = MainApplication.instance
        val sessions = app.lottieNetworkClient.l()
        val enabledOnSession = sessions == 0 || sessions >= value
        AdManager.nativeAdsEnabled.set(enabledOnSession)
    }
}
