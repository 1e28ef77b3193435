/*
 * Immutable settings for one banner placement, looked up by nickname in BannerAdsFactory; equality
 * covers all five values.
 */
package com.garlano.coreprovider.ads.domain

class BannerAdsConfiguration(
    val nickname: String,
    val adUnitId: String,
    val customSize: MrecAdExtras? = null,
    val amazonSlotGroupId: String?,
) {
    /**
     * Fixed at 1 for every instance rather than taken from the constructor, so no two
     * configurations can differ in it.
     */
    val adSdk: Int = 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BannerAdsConfiguration) return false
        return nickname == other.nickname &&
            adSdk == other.adSdk &&
            adUnitId == other.adUnitId &&
            customSize == other.customSize &&
            amazonSlotGroupId == other.amazonSlotGroupId
    }

    override fun hashCode(): Int {
        var result = nickname.hashCode()
        // The hash takes adSdk through g.e while equals compares the raw value. Equal instances
        // still hash alike, since both pass the same number.
        result = result * 31 + androidx.constraintlayout.core.g.e(adSdk)
        result = result * 31 + adUnitId.hashCode()
        result = result * 31 + (customSize?.hashCode() ?: 0)
        result = result * 31 + (amazonSlotGroupId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints ADMOB in place of the adSdk number.
        return "BannerAdsConfiguration(nickname=$nickname, adSdk=ADMOB, " +
            "adUnitId=$adUnitId, customSize=$customSize, amazonSlotGroupId=$amazonSlotGroupId)"
    }
}
