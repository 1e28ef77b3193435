package io.cloudx.sdk.internal.ads

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.bid.coercePubBidRequestExtra
import java.util.concurrent.ConcurrentHashMap

/**
 * Local publisher-controlled bid-request extras.
 * Fail-soft: values that cannot be coerced -> ignored. Blank keys -> ignored with a warning.
 * A null value removes the key.
 */
internal class PubBidRequestExtras {

    private val logger = CXLogger.forComponent("PubBidRequestExtras")

    /**
     * ConcurrentHashMap rejects null values, so a null value becomes a removal instead of a put.
     */
    private val map = ConcurrentHashMap<String, Any>()

    fun set(key: String, value: Any?) {
        if (key.isBlank()) {
            logger.w("Ignoring local extra parameter with empty key")
            return
        }
        if (value == null) {
            map.remove(key)
            return
        }
        val coerced = coercePubBidRequestExtra(key, value, logger)
            ?: return // not coercible -> ignore
        // A value that fails coercion returns before this line, so any earlier value for the key
        // stays in place.
        map[key] = coerced
    }

    /**
     * This returns a copy, so later set calls never change a map already handed out.
     */
    fun snapshot(): Map<String, Any> = HashMap(map)
}
