/*
 * Value type for one interstitial placement, made of nickname, ad unit id and an optional slot-id
 * lambda.
 */
package com.garlano.coreprovider.ads.domain

class InterstitialAdsConfiguration(
    val nickname: String,
    val adUnitId: String,
    val amazonSlotId: (() -> Any?)? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterstitialAdsConfiguration) return false
        // Lambdas are compared as function objects, so two separately created lambdas with the
        // same body make the configurations unequal.
        return nickname == other.nickname && adUnitId == other.adUnitId && amazonSlotId == other.amazonSlotId
    }

    override fun hashCode(): Int {
        var result = nickname.hashCode()
        // g.e(1) is the same for every instance, so this term never changes which instances
        // collide.
        result = result * 31 + androidx.constraintlayout.core.g.e(1)
        result = result * 31 + adUnitId.hashCode()
        result = result * 31 + (amazonSlotId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InterstitialAdsConfiguration(nickname=$nickname, adSdk=ADMOB, adUnitId=$adUnitId, amazonSlotId=$amazonSlotId)"
    }
}
