/*
 * Holds the native-format settings from a network's JSON config. On initialize, after the base
 * setup has run, it parses the nested "obj" object into ad network details with gson.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails

import org.json.JSONObject

internal class AdMobNativeConfig(
    adMobObj: JSONObject,
) : AdConfigBase(adMobObj, "native") {

    private var adNetworkDetails: RefGenericConfigAdNetworksDetails? = null

    override fun initialize(){
        super.initialize()
        loadAdNetworkDetails()
    }

    fun getAdNetworkDetails(): RefGenericConfigAdNetworksDetails? {
        return adNetworkDetails
    }

    /**
     * A missing "obj" object yields a default instance, so the details are null only before
     * initialize runs.
     */
    private fun loadAdNetworkDetails() {
        val objJsonString = configJson.optJSONObject("obj")?.toString()
        adNetworkDetails =
            objJsonString?.let {
                gson.fromJson(it, RefGenericConfigAdNetworksDetails::class.java)
            } ?: RefGenericConfigAdNetworksDetails()
    }

}
