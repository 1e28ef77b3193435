package com.garlano.mytunerlib.config.position

// The constructor takes duration before label; equality and hashing go position, label, duration.
class PlaybackPosition(
    val position: Int,
    val duration: Int,
    val label: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackPosition) return false
        if (position != other.position) return false
        if (label != other.label) return false
        return duration == other.duration
    }

    /**
     * Uses the same fields as equals, so equal positions always hash alike; overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = position.hashCode()
        result = result * 31 + label.hashCode()
        return result * 31 + duration.hashCode()
    }
}
