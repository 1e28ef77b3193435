package com.garlano.mytunerlib.datastore

import kotlin.collections.n

/**
 * Runs [delegate]; modes 0 and 1 ignore its result and any failure,
 * other modes pass its result on as an Iterable.
 */
class ResultWrapper(
    private val delegate: () -> Any?,
    val mode: Int,
) : () -> Any? {
    /**
     * Modes 0 and 1 act the same. Other modes throw ClassCastException if delegate returns a
     * non-Iterable.
     */
    override operator fun invoke(): Any? = when (mode) {
        0 -> {
            runCatching { delegate() }
            Unit
        }

        1 -> {
            runCatching { delegate() }
            Unit
        }

        else -> n.k1(delegate() as Iterable<*>)
    }
}
