/*
 * Records the user's personal-data consent choice, grant or deny, with the Tappx privacy manager.
 * Each call fetches the manager again for the given application.
 */
package com.garlano.coreprovider.ads.networks.tappx

import android.app.Application
import com.tappx.sdk.android.Tappx

object TappxInitializer {

    @JvmStatic
    fun grantAdsConsent(application: Application) {
        val privacyManager = Tappx.getPrivacyManager(application)
        privacyManager.grantPersonalInfoConsent()
    }

    @JvmStatic
    fun denyAdsConsent(application: Application) {
        val privacyManager = Tappx.getPrivacyManager(application)
        privacyManager.denyPersonalInfoConsent()
    }

}
