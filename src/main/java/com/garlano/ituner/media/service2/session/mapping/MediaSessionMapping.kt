package com.garlano.ituner.media.service2.session.mapping

/**
 * What the media session plays, by the media id of its playable (such as "Radio:12"); the lists
 * ask it which of their rows is the one playing.
 */
class MediaSessionMapping(val mediaId: String) {

    fun matches(mediaId: String?): Boolean = this.mediaId == mediaId
}
