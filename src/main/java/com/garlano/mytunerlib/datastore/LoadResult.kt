package com.garlano.mytunerlib.datastore

/**
 * Holds a failure together with two state flags.
 */
data class LoadResult(
    val error: Throwable,
    val recoverable: Boolean,
    val complete: Boolean,
)
