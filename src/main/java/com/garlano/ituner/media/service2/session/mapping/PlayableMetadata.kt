package com.garlano.ituner.media.service2.session.mapping

import com.garlano.ituner.repositories.UserContentRepository
import com.garlano.mytuner.dataprovider.db.objects.Playable

/**
 * What the mini player shows of a playable: its title, subtitle and logo ([imageLogo2], empty for
 * none), from the media session's metadata or from a stored playable ([mapping] names it).
 */
class PlayableMetadata(
    @JvmField val mapping: MediaSessionMapping?,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    iconUri: String?,
) {
    @JvmField
    val imageLogo2: String = iconUri.orEmpty()

    /** The stored playable, for the favourite check; null when the session's item isn't stored. */
    val id: Playable? by lazy { mapping?.playable(UserContentRepository.getDaoSession()) }
}
