package com.google.firebase.messaging

import com.garlano.coreprovider.ads.domain.SimpleAdsConfiguration

/**
 * The native ads' factory settings (the app's own code under this name): c the configured ad
 * units, d their order of priority, e whether the ad-quality SDK watches them.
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
}
