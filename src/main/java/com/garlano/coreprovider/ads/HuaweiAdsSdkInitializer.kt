/*
 * Starts both ad SDKs: it installs a MobileAds request configuration that carries the test device
 * ids from AdMobTestDevices, initializes MobileAds and HwAds with the application context, and
 * mutes both.
 */
package com.garlano.coreprovider.ads

import android.content.Context
import com.garlano.coreprovider.test.AdMobTestDevices
import com.google.android.gms.ads.MobileAds
import com.huawei.hms.ads.HwAds

internal object HuaweiAdsSdkInitializer : AdsSdkInitializer {
    override fun initSdks(applicationContext: Context) {
        val currentConfiguration = MobileAds.getRequestConfiguration()
        // Building from the current configuration keeps the settings already present and replaces
        // only the test device ids.
        val newConfiguration = currentConfiguration
                .toBuilder()
                .setTestDeviceIds(AdMobTestDevices.getTestDevices())
                .build()
        MobileAds.setRequestConfiguration(newConfiguration)

        MobileAds.initialize(applicationContext)
        MobileAds.setAppVolume(0.0f)

        HwAds.init(applicationContext)
        HwAds.setVideoVolume(0f)
    }
}
