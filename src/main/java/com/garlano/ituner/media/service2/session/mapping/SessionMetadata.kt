package com.garlano.ituner.media.service2.session.mapping

import com.garlano.ituner.media.service2.session.SongInfo

/**
 * What the media session shows, read from its metadata: the playable's [title] and [subtitle], its
 * image ([fallbackImageUrl], empty for none), what plays ([sessionInfo]) and the song now playing
 * ([songInfo], or null).
 */
class SessionMetadata(
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val fallbackImageUrl: String,
    @JvmField val sessionInfo: SessionInfo?,
    @JvmField val songInfo: SongInfo?,
)

/**
 * What the media session plays: [MediaSessionMapping] by its media id, [PodcastSessionInfo] for a
 * podcast or one of its episodes.
 */
abstract class SessionInfo
