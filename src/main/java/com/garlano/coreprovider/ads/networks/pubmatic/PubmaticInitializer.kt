/*
 * Parses the app store URL, puts it into a new POBApplicationInfo and hands that object to the SDK
 * config. A malformed URL throws MalformedURLException before the config is touched.
 */
package com.garlano.coreprovider.ads.networks.pubmatic

import com.pubmatic.sdk.common.POBInstanceProvider
import com.pubmatic.sdk.common.models.POBApplicationInfo
import java.net.MalformedURLException
import java.net.URL

object PubmaticInitializer {

    @JvmStatic
    @Throws(MalformedURLException::class)
    fun init(appStoreUrl: String) {
        val pubmaticApplicationInfo = POBApplicationInfo()
        pubmaticApplicationInfo.b = URL(appStoreUrl)
        POBInstanceProvider.getSdkConfig().i = pubmaticApplicationInfo
    }

    @JvmStatic
    fun updateConsent(hasConsent: Boolean) {
    }

}
