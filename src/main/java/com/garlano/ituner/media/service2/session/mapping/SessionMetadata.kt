package com.garlano.ituner.media.service2.session.mapping

/**
 * What the media session shows, read from its metadata: the playable's [title] and [subtitle], its
 * image ([fallbackImageUrl], empty for none) and the song now playing ([sessionInfo], or null).
 */
class SessionMetadata(
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val fallbackImageUrl: String,
    @JvmField val sessionInfo: SessionInfo?,
)

/** The song now playing: its cover ([imageUrl]) and its title and artist. */
open class SessionInfo(
    @JvmField val imageUrl: String?,
    @JvmField val title: String?,
    @JvmField val artist: String?,
) {
    /** "title - artist", or whichever of the two is known. */
    fun subtitle(): String = listOfNotNull(title, artist).filter { it.isNotEmpty() }.joinToString(" - ")
}
