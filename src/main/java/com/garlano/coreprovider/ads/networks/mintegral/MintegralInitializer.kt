/*
 * Passes the user's GDPR choice to the MBridge SDK, as 1 for consent and 0 for refusal.
 */
package com.garlano.coreprovider.ads.networks.mintegral

import android.app.Application
import com.mbridge.msdk.out.MBridgeSDKFactory

object MintegralInitializer {

    fun init() {
    }

    fun setHasGdprConsent(applicationContext: Application, hasConsent: Boolean) {
        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(applicationContext, if (hasConsent) 1 else 0)
    }

}
