package com.garlano.mytunerlib.model.pair

/**
 * Holds a pair of strings.
 */
data class StringPair(val first: String, val second: String)
