package com.garlano.ituner.media.service2.session

/**
 * The song now playing, as the media session's metadata tells it: its cover ([imageUrl]), [title]
 * and [artist]; [searchTerm] is what a search for it asks when the song came as one text (a
 * stream's title with no artist).
 */
class SongInfo(
    @JvmField val imageUrl: String?,
    @JvmField val title: String?,
    @JvmField val artist: String?,
    @JvmField val searchTerm: String?,
) {
    /** "title - artist", or whichever of the two is known. */
    fun subtitle(): String = listOfNotNull(title, artist).filter { it.isNotEmpty() }.joinToString(" - ")
}
