package com.google.firebase.messaging

import com.garlano.coreprovider.ads.domain.SimpleAdsConfiguration
import com.garlano.coreprovider.ads.natives.admob.AdMobNativeRequest

/**
 * The native ads' factory settings (the app's own code under this name): c the configured ad
 * units, d their order of priority, e whether the ad-quality SDK watches them; u(name) makes the
 * request of one of them.
 */
class n(
    @JvmField val c: List<SimpleAdsConfiguration>,
    @JvmField var d: List<String>,
    @JvmField val e: () -> Any?,
) {
    private val defaultOrder = d

    /**
     * Sets the order from the remote configuration: names of no configured ad unit are dropped,
     * and an order that names none of them gives the default one back.
     */
    fun H(order: List<String>) {
        val known = order.filter { name -> c.any { it.nickname == name } }
        d = known.ifEmpty { defaultOrder }
    }

    /** A name of no configured ad unit throws (the native slot then skips that network). */
    fun u(name: String): AdMobNativeRequest {
        val placement = requireNotNull(c.find { it.nickname == name }) { "Unknown network '$name'" }
        return AdMobNativeRequest(placement, e() as Boolean)
    }
}
