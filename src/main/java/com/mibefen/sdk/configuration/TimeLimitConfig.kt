/*
 * Collects, per ad format, lists of AdSdk keyed by a timeout in seconds. appendConfig sets entries
 * and mergeWith folds another config's lists into this one when the formats match; both return
 * this so calls can be chained.
 */
package com.mibefen.sdk.configuration

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class TimeLimitConfig(val adFormat: AdFormat?) {
    var timeLimitInSeconds: MutableMap<Int, List<AdSdk>> = LinkedHashMap()

    fun mergeMaps(
        firstMap: Map<Int, List<AdSdk>>,
        secondMap: Map<Int, List<AdSdk>>
    ): MutableMap<Int, List<AdSdk>> {
        // Keys keep first-seen order, with firstMap's keys before any new keys from secondMap. A
        // shared key gets firstMap's SDKs followed by secondMap's, e.g. {5:[A]} with
        // {5:[B],10:[C]} gives {5:[A,B],10:[C]}.
        return (firstMap.entries.asSequence() + secondMap.entries.asSequence())
            .groupBy({ it.key }, { it.value })
            .mapValues {
                it.value.flatten()
            }.toMutableMap()
    }

    fun appendConfig(
        timeout: Int,
        timeLimit: Array<out AdSdk>
    ): TimeLimitConfig {
        // Overwrites any list already stored for this timeout rather than appending to it.
        timeLimitInSeconds[timeout] = timeLimit.toList()
        return this
    }

    fun mergeWith(timeLimit: TimeLimitConfig): TimeLimitConfig {
        // Identity comparison: when the other config holds a different format instance, this map
        // is left unchanged.
        if (timeLimit.adFormat === adFormat) {
            timeLimitInSeconds = mergeMaps(
                timeLimitInSeconds, timeLimit.timeLimitInSeconds
            )
            (timeLimit.timeLimitInSeconds.entries.asSequence() + timeLimitInSeconds.entries.asSequence())
                .groupBy({ it.key }, { it.value })
                .mapValues { it.value.flatten() }
        }
        return this
    }

    override fun toString(): String {
        val mapString: String = timeLimitInSeconds.entries.joinToString(", ") { (key, value) ->
            "$key=[${value.joinToString(", ") { it.name }}]"
        }
        return "TimeLimitConfig(adFormat=$adFormat, timeLimitInSeconds={$mapString})"
    }
}
