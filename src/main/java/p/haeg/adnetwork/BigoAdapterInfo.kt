/*
 * Describes the Bigo Ads SDK to the engine: its AdSdk id, its version string read from BigoAdSdk,
 * and whether that class is present.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk

import sg.bigo.ads.BigoAdSdk

class BigoAdapterInfo : AdSdkInfo() {
    val sdk: AdSdk = AdSdk.BIGO_ADS

    override fun getAdSdk(): AdSdk {
        return sdk
    }

    override fun getSdkVersion(): String {
        return BigoAdSdk.getSDKVersionName()
    }

    override fun isSdkAvailable(): Boolean {
        return ClassPresenceChecker.isClassPresent("sg.bigo.ads.BigoAdSdk")
    }
}
