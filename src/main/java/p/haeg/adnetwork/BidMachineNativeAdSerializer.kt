/*
 * Turns a native ad into a JSON summary, either by reading the ad's fields directly or by taking
 * JSON that an extractor has already produced.
 */
package p.haeg.adnetwork

import io.bidmachine.nativead.NativeAd

import org.json.JSONObject

internal class BidMachineNativeAdSerializer : NativeAdSerializer {

    override fun toJson(ad: Any?): JSONObject? {
        // The class check runs before the type test, so the instance check is reached only when
        // that SDK class can be loaded; any other input yields null.
        if (ClassPresenceChecker.isClassAvailable("io.bidmachine.nativead.NativeAd") && ad is NativeAd) {
            val nativeAd: NativeAd = ad
            val json = JSONObject()
            json.put("title", nativeAd.title)
            json.put("description", nativeAd.description)
            json.put("action", nativeAd.callToAction)
            json.put("has_video", nativeAd.hasVideo())
            // The icon and image keys are added only when a remote URL exists, so either key may
            // be absent.
            nativeAd.icon?.remoteUrl?.let { json.put("icon", it) }
            nativeAd.mainImage?.remoteUrl?.let { json.put("image", it) }
            return json
        }
        return null
    }

    override fun toJson(nativeAd: Any?, extractor: ExtractorResult<*>?): JSONObject? {
        return extractor?.data as? JSONObject
    }
}
