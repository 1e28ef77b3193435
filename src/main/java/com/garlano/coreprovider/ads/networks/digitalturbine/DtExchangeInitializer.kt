/*
 * Forwards calls to InneractiveAdManager: init mutes video ads, updateGdprConsent passes the
 * consent flag, and destroy shuts the manager down. Each call drops any Throwable.
 */
package com.garlano.coreprovider.ads.networks.digitalturbine

import com.fyber.inneractive.sdk.external.InneractiveAdManager

object DtExchangeInitializer {

    fun init() {
        try {
            InneractiveAdManager.setMuteVideo(true)
        } catch (t: Throwable) {}
    }

    fun updateGdprConsent(hasConsent: Boolean) {
        try {
            InneractiveAdManager.setGdprConsent(hasConsent)
        } catch (t: Throwable) {}
    }

    fun destroy() {
        try {
            InneractiveAdManager.destroy()
        } catch (t: Throwable) {}
    }
}
