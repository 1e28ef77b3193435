package com.garlano.ituner.media.service2.session.mapping

import com.garlano.mytuner.dataprovider.db.greendao.DaoSession
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.garlano.mytuner.dataprovider.db.objects.RadioStation

/**
 * What the media session plays, by the media id of its playable (such as "Radio:12"); the lists
 * ask it which of their rows is the one playing.
 */
class MediaSessionMapping(val mediaId: String) {

    fun matches(mediaId: String?): Boolean = this.mediaId == mediaId

    /** The stored playable of this media id ("Radio:<id>" or "Podcast:<id>"), or null. */
    fun playable(database: DaoSession): Playable? {
        val id = mediaId.substringAfter(':').toLongOrNull() ?: return null
        return when {
            mediaId.startsWith("Radio:") -> RadioStation.getById(database, id)
            mediaId.startsWith("Podcast:") -> Podcast.get(database, id)
            else -> null
        }
    }
}
