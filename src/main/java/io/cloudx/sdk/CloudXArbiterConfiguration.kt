/*
 * Holds a fixed list of arbiter bids built through Builder. Builder copies the caller's list when
 * it is created and again on build, so later edits to the caller's list do not reach a built
 * configuration.
 */
package io.cloudx.sdk

class CloudXArbiterConfiguration private constructor(
    val bids: List<CloudXArbiterBid>,
) {

    class Builder {
        private val bids: List<CloudXArbiterBid>

        constructor(bids: List<CloudXArbiterBid>) {
            this.bids = bids.toList()
        }

        constructor(vararg bids: CloudXArbiterBid) : this(bids.toList())

        fun build(): CloudXArbiterConfiguration {
            return CloudXArbiterConfiguration(
                bids = bids.toList()
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder(bids: List<CloudXArbiterBid>): Builder {
            return Builder(bids = bids)
        }

        @JvmStatic
        fun builder(vararg bids: CloudXArbiterBid): Builder {
            return Builder(*bids)
        }
    }
}
