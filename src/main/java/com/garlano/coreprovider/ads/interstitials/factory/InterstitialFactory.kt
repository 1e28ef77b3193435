/*
 * Holds the configurations and network order that subclasses use to create interstitials by
 * nickname. currentNetworksOrder starts as the default order. Every later assignment goes through
 * validateNetworksOrder, which drops names without a configuration and falls back to the default
 * when nothing is left. throwNotSupported returns Nothing, so subclasses can use it as a branch of
 * a when expression.
 */
package com.garlano.coreprovider.ads.interstitials.factory

import com.garlano.coreprovider.ads.domain.InterstitialAdsConfiguration
import com.garlano.coreprovider.ads.interstitials.InterstitialBase

abstract class InterstitialFactory(
    val configurations: List<InterstitialAdsConfiguration>,
    val defaultNetworksOrder: List<String>
) {

    var currentNetworksOrder: List<String> = defaultNetworksOrder
        set(value) {
            field = validateNetworksOrder(value)
        }

    init {
        // Looks up each default network; a missing configuration is tolerated
        for (network in defaultNetworksOrder) {
            configurations.any { it.nickname == network }
        }
    }

    @Throws(IllegalArgumentException::class)
    abstract fun createInterstitial(nickname: String): InterstitialBase

    fun throwNotSupported(configuration: InterstitialAdsConfiguration): Nothing {
        throw IllegalArgumentException(
            "Network '${configuration.nickname}' with type=${configuration.adSdk} " +
                    "isn't supported by this factory"
        )
    }

    private fun validateNetworksOrder(parameter: List<String>): List<String> {
        if (parameter.isEmpty()) {
            return defaultNetworksOrder
        }

        val filtered = parameter.filter { network ->
            configurations.any { it.nickname == network }
        }

        // Example: with configurations a and b and default [a], assigning [c, b] stores [b], while
        // assigning [c] or [] stores [a].
        return if (filtered.isEmpty()) {
            defaultNetworksOrder
        } else {
            filtered
        }
    }
}
