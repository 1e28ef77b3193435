package com.garlano.coreprovider.ads.factories

/**
 * adNetworkId selects the entry, and adNetworkType picks the banner class.
 */
data class AdsConfiguration(
        val adNetworkId: String,
        val adNetworkType: Int, // TODO: Replace with Enum or a better approach
        val adUnitId: String // For example, an ADMOB ad unit id or a Huawei Ad unit id (or a common interface for both)
)
