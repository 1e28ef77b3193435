package androidx.versionedparcelable

import android.support.v4.media.MediaMetadataCompat
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping

/**
 * The app's media-session helpers under this name: g(metadata) is what the session plays, by the
 * media id of its metadata, or null when it plays nothing.
 */
object a_2 {
    @JvmStatic
    fun g(metadata: MediaMetadataCompat?): MediaSessionMapping? =
        metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.let { MediaSessionMapping(it) }
}
