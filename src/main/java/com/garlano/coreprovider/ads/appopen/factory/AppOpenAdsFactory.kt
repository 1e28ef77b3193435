package com.garlano.coreprovider.ads.appopen.factory

import com.garlano.coreprovider.ads.appopen.AppOpenAdBase
import com.garlano.coreprovider.ads.domain.SimpleAdsConfiguration

abstract class AppOpenAdsFactory(
    val configurations: List<SimpleAdsConfiguration>,
    val defaultNetworksOrder: List<String>,
) {
    /**
     * The initial value skips the setter, so the default order is never filtered against the
     * configurations.
     */
    var currentNetworksOrder: List<String> = defaultNetworksOrder
        set(value) {
            field = validateNetworksOrder(value)
        }

    init {
        // Each default network is looked up in the configurations; the result is not used
        defaultNetworksOrder.forEach {
            configurations.any { configuration -> configuration.nickname == it }
        }
    }

    /**
     * Empty input falls back to the defaults, unknown nicknames are dropped, and an all-unknown
     * list also falls back. Example: ["x", "admob"] with only "admob" configured gives ["admob"].
     */
    private fun validateNetworksOrder(value: List<String>) =
        value.ifEmpty {
            defaultNetworksOrder
        }
            .filter { configurations.any { configuration -> configuration.nickname == it } }
            .ifEmpty {
                defaultNetworksOrder
            }

    /**
     * @return Instance of [AppOpenAdBase] for the given [nickname]
     * @throws IllegalArgumentException if provided configuration isn't supported
     */
    @Throws(IllegalArgumentException::class)
    abstract fun create(
        nickname: String,
    ): AppOpenAdBase

    /**
     * Returns Nothing, so it can end a branch that must produce an ad.
     */
    fun throwNotSupported(configuration: SimpleAdsConfiguration): Nothing {
        throw IllegalArgumentException("Network '${configuration.nickname}' with type=${configuration.adSdk} isn't supported by this factory")
    }
}
