/*
 * Builds a string that joins one key's value to itself with an underscore: bitrateKey for kind 0,
 * trackKey otherwise.
 */
package com.garlano.mytunerlib.lazy

class JoinedKeyLazy(
    private val owner: PreferenceStore,
    private val kind: Int
) : () -> String {

    override fun invoke(): String = when (kind) {
        0 -> "${owner.bitrateKey.value}_${owner.bitrateKey.value}"
        else -> "${owner.trackKey.value}_${owner.trackKey.value}"
    }
}
