package androidx.media3.exoplayer.upstream

import android.content.BroadcastReceiver
import com.criteo.publisher.adview.l
import com.garlano.ituner.MainApplication
import com.garlano.ituner.media.service2.connection.ConnectionCallback
import com.garlano.ituner.media.service2.session.mapping.MediaSessionMapping
import com.google.firebase.crashlytics.internal.persistence.c

/**
 * The app's own play action of the suggestions notification under this name: once the playback
 * service is connected (task), plays the tapped station, reports its position, disconnects and
 * ends the broadcast (result).
 */
class i(
    private val task: c,
    private val result: BroadcastReceiver.PendingResult,
    private val mapping: MediaSessionMapping,
    private val position: Int,
) : ConnectionCallback {

    override fun onConnected2(connection: l) {
        connection.q().playFromMediaId(mapping.mediaId, null)
        MainApplication.instance.analyticsTracker.clickedSuggestionsNotificationPlayable(position)
        task.k()
    }

    override fun onDisconnected() {
        result.finish()
    }
}
