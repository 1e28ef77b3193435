package com.garlano.ituner.media.service2.session.mapping

/** Makes the mapping of a media id ("Radio:12", ...), or null when the id is missing or has no kind and number. */
object MediaSessionMappingFactory {
    @JvmStatic
    fun fromMediaId(mediaId: String?): MediaSessionMapping? =
        mediaId?.takeIf { it.substringAfter(':', "").substringBefore('/').toLongOrNull() != null }
            ?.let { MediaSessionMapping(it) }
}
