/*
 * Registers the device when preferences hold no device token yet. It waits up to five seconds for
 * the API and stores a non-empty token, so later launches skip the request.
 */
package com.tordato.countryradios.screens.splash

import com.garlano.coreprovider.ads.banners.factory.BannerAdsFactory
import com.garlano.ituner.MainApplication
import com.garlano.mytuner.dataprovider.api.MyTunerApi
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s
import org.slf4j.helpers.h
import java.util.concurrent.TimeUnit

internal class DeviceTokenFetcher(private val factory: BannerAdsFactory) {
    suspend fun fetch() {
        val deviceToken = s.r(MainApplication.instance!!.applicationContext, R.string.pref_key_other_device_token, "")
        if (deviceToken.isEmpty()) {
            val deviceId = h.c_3
            // A null future leaves device null, and nothing is saved.
            val future = MyTunerApi.registerDevice(deviceId, (factory.source as MainApplication).versionName)
            try {
                // get blocks this thread for up to 5000 ms, which is why the caller runs it on
                // Dispatchers.IO.
                val device = future?.get(5000L, TimeUnit.MILLISECONDS)
                if (device?.token != null) {
                    val token = device.token
                    if (!token.isNullOrEmpty()) {
                        s.F(MainApplication.instance!!.applicationContext, R.string.pref_key_other_device_token, token)
                    }
                }
            } catch (ignore: Throwable) {
                // Timeout or api error
            }
        }
    }
}
