package androidx.versionedparcelable

import android.support.v4.media.MediaMetadataCompat
import com.garlano.ituner.media.service2.session.SongInfo
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.ituner.media.service2.session.mapping.PlayableMetadata
import com.garlano.ituner.media.service2.session.mapping.PodcastSessionInfo
import com.garlano.ituner.media.service2.session.mapping.SessionMetadata
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.UserLocation

/**
 * The app's media-session helpers under this name: g(metadata) is what the session plays, by the
 * media id of its metadata (a podcast's or episode's names its podcast), or null when it plays
 * nothing; h(metadata) what it shows (the playable, and the song when the metadata names one), or
 * null; v(playable, location) what the mini player shows of a stored playable.
 */
object a_2 {
    @JvmStatic
    fun g(metadata: MediaMetadataCompat?): MediaSessionMapping? =
        metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.let { mediaId ->
            // "Podcast:<id>" or "PodcastEpisode:<id>/Podcast:<podcast id>"
            mediaId.substringAfterLast("Podcast:", "").toLongOrNull()?.let { PodcastSessionInfo(mediaId, it) }
                ?: MediaSessionMapping(mediaId)
        }

    @JvmStatic
    fun h(metadata: MediaMetadataCompat?): SessionMetadata? {
        metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: return null
        val songTitle = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        val songArtist = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
        val songArt = metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI)
        return SessionMetadata(
            metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE),
            metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE),
            metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI).orEmpty(),
            g(metadata),
            if (songTitle != null || songArtist != null || songArt != null)
                SongInfo(songArt, songTitle, songArtist, if (songArtist.isNullOrEmpty()) songTitle else null)
            else null,
        )
    }

    @JvmStatic
    fun v(playable: Playable, location: UserLocation?): PlayableMetadata =
        PlayableMetadata(MediaSessionMapping(playable.mediaID), playable.title, playable.getSubTitle(location), playable.imageURL)
}
