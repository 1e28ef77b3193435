/*
 * Builds arbiter bids through static factories, one per platform, because the constructor is
 * internal. Each bid gets a fresh random UUID id unless one is passed. Factories that take caller
 * extras filter them through sanitizeExtras before storing them. cloudX instead reads its payloads
 * from the ad's adValues.
 */
package io.cloudx.sdk

import io.cloudx.sdk.internal.CXArbiterBid
import java.util.UUID

abstract class CloudXArbiterBid internal constructor(
    val id: String = UUID.randomUUID().toString(),
    val platform: CloudXArbiterPlatform,
    val extras: Map<String, String>,
) {

    companion object {
        /**
         * Precision is passed through unchecked; only the extras are sanitized.
         */
        @JvmStatic
        @JvmOverloads
        fun levelPlay(
            networkName: String,
            revenue: Double,
            precision: String,
            extras: Map<String, String> = emptyMap(),
        ): CloudXArbiterBid {
            return LevelPlayBid(
                networkName = networkName,
                revenue = revenue,
                precision = precision,
                extras = sanitizeExtras(extras)
            )
        }

        @JvmStatic
        @JvmOverloads
        fun pubmatic(
            price: Double,
            partnerName: String? = null,
            extras: Map<String, String> = emptyMap(),
        ): CloudXArbiterBid {
            return PubMaticBid(
                price = price,
                partnerName = partnerName?.takeIf { it.isNotBlank() },
                extras = sanitizeExtras(extras)
            )
        }

        // Drops entries with a null key or value, or a blank key.
        private fun sanitizeExtras(extras: Map<String, String>): Map<String, String> {
            // Example: {"a" to "1", " " to "2"} yields {"a" to "1"}, and an empty map yields an
            // empty map.
            return extras
                .mapNotNull { (key, value) ->
                    if (key == null || value == null) {
                        null
                    } else {
                        key.takeIf { it.isNotBlank() }?.let { it to value }
                    }
                }.toMap()
        }

        /**
         * Builds a bid from the loaded [ad], carrying its auction and bid payloads from [CloudXAd.adValues].
         */
        @JvmStatic
        fun cloudX(ad: CloudXAd): CloudXArbiterBid {
            return CXArbiterBid(
                adId = ad.adUnitId,
                networkName = ad.networkName,
                networkPlacement = ad.networkPlacement,
                revenue = ad.revenue,
                auctionPayload = ad.adValues.get("auction_payload") ?: "",
                bidPayload = ad.adValues.get("bid_payload") ?: "",
                arbiterAuctionPayload = ad.adValues.get("arbiter_auction_payload"),
                arbiterBidPayload = ad.adValues.get("arbiter_bid_payload")
            )
        }
    }
}
