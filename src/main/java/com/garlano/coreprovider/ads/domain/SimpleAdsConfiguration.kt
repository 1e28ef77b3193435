/*
 * Minimal placement value of nickname and ad unit id. JvmField makes both readable from Java as
 * plain fields, without getters.
 */
package com.garlano.coreprovider.ads.domain

class SimpleAdsConfiguration(
    @JvmField val nickname: String,
    @JvmField val adUnitId: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleAdsConfiguration) return false
        return nickname == other.nickname && adUnitId == other.adUnitId
    }

    override fun hashCode(): Int {
        var result = nickname.hashCode()
        // As in the other configuration types, g.e(1) adds the same term for every instance. The
        // hash therefore varies only with nickname and adUnitId.
        result = result * 31 + androidx.constraintlayout.core.g.e(1)
        result = result * 31 + adUnitId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SimpleAdsConfiguration(nickname=$nickname, adSdk=ADMOB, adUnitId=$adUnitId)"
    }
}
