package com.garlano.ituner.media.service2.session.mapping

import com.garlano.ituner.repositories.PodcastsRepository
import com.garlano.mytuner.dataprovider.db.greendao.DaoSession
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.garlano.mytuner.dataprovider.db.objects.RadioStation

/**
 * What the media session plays, by the media id of its playable (such as "Radio:12"); the lists
 * ask it which of their rows is the one playing.
 */
open class MediaSessionMapping(val mediaId: String) : SessionInfo() {

    fun matches(mediaId: String?): Boolean = this.mediaId == mediaId

    /**
     * The stored playable of this media id ("Radio:<id>" or "Podcast:<id>"), or the episode
     * ("PodcastEpisode:<id>/Podcast:<podcast id>") of a podcast whose page has loaded its episodes;
     * null when there is none.
     */
    fun playable(database: DaoSession): Playable? {
        val id = mediaId.substringAfter(':').substringBefore('/').toLongOrNull() ?: return null
        return when {
            mediaId.startsWith("PodcastEpisode:") -> mediaId.substringAfter("/Podcast:").toLongOrNull()
                ?.let { PodcastsRepository.getInstance().getLocalEpisode(id, it) }
            mediaId.startsWith("Radio:") -> RadioStation.getById(database, id)
            mediaId.startsWith("Podcast:") -> Podcast.get(database, id)
            else -> null
        }
    }
}
