package androidx.versionedparcelable

import android.support.v4.media.MediaMetadataCompat
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.garlano.ituner.media.service2.session.mapping.PlayableMetadata
import com.garlano.ituner.media.service2.session.mapping.SessionInfo
import com.garlano.ituner.media.service2.session.mapping.SessionMetadata
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.UserLocation

/**
 * The app's media-session helpers under this name: g(metadata) is what the session plays, by the
 * media id of its metadata, or null when it plays nothing; h(metadata) what it shows (the playable,
 * and the song when the metadata names one), or null; v(playable, location) what the mini player
 * shows of a stored playable.
 */
object a_2 {
    @JvmStatic
    fun g(metadata: MediaMetadataCompat?): MediaSessionMapping? =
        metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.let { MediaSessionMapping(it) }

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
            if (songTitle != null || songArtist != null || songArt != null) SessionInfo(songArt, songTitle, songArtist) else null,
        )
    }

    @JvmStatic
    fun v(playable: Playable, location: UserLocation?): PlayableMetadata =
        PlayableMetadata(MediaSessionMapping(playable.mediaID), playable.title, playable.getSubTitle(location), playable.imageURL)
}
