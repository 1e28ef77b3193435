package com.garlano.mytunerlib.keys

/**
 * Index/count pair with a label; the label is left out of serialization but still
 * takes part in equality and hashing.
 */
data class IndexedLabelKey(
    val index: Int,
    val count: Int,
    @Transient val label: String
) {
    /**
     * Keep in step with hashCode: every field compared here is also hashed there, so keys that are
     * equal always share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndexedLabelKey) return false
        if (index != other.index) return false
        if (label != other.label) return false
        return count == other.count
    }

    // Hashes index, label and count in that order.
    override fun hashCode(): Int =
        (index.hashCode() * 31 + label.hashCode()) * 31 + count.hashCode()
}
