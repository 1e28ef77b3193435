/*
 * Decides whether the splash should stay up for an ad. The first path returns true in banner host
 * mode when the network is disabled, no consent is needed and the interstitial manager allows a
 * first show. Otherwise it returns true only when the app-open manager is enabled, no consent is
 * needed and l() reaches the configured threshold.
 */
package com.tordato.countryradios.screens.splash

import com.garlano.ituner.MainApplication
import com.garlano.ituner.ad.AdManager

internal class AdShowChecker {
    fun shouldShow(): Boolean {
        val manager = AdManager.interstitialManager
        // First path: banner host mode, network disabled and no consent needed; canShowFirst is checked
        // under the manager's lock with the current time.
        val shouldShowFirst = AdManager.adHostMode == com.garlano.ituner.ad.AdHost.BANNER &&
                AdManager.isNetworkDisabled() &&
                !AdManager.needsConsent &&
                manager != null &&
                synchronized(manager) { manager.canShowFirst(System.currentTimeMillis()) }

        if (shouldShowFirst) return true

        val appOpenManagerWrapper = AdManager.appOpenManager
        // The second path also needs no pending consent; a missing or disabled app-open manager
        // ends the check with false.
        val shouldShowSecond = !AdManager.needsConsent &&
                appOpenManagerWrapper != null && appOpenManagerWrapper.isEnabled

        if (!shouldShowSecond) return false

        // Parameters are read again from AdManager, and null parameters give false.
        val params = AdManager.appOpenManager?.parameters
        val otherSessions = MainApplication.instance!!.lottieNetworkClient!!.l()
        // Example: with showOnSplashAfterSession 3, a value of 2 gives false and 3 gives true.
        return params != null && otherSessions >= params.showOnSplashAfterSession
    }
}
