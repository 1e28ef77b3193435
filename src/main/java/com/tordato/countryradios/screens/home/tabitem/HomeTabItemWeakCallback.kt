package com.tordato.countryradios.screens.home.tabitem

import com.criteo.publisher.adview.l
import com.garlano.ituner.application.activities.MediaCallbackDispatcher
import com.garlano.ituner.media.service2.connection.ConnectionCallback
import java.lang.ref.WeakReference

/**
 * Told when a list screen's media connection is made: hands the session's current metadata and
 * playback state to the screen's media callback (MediaCallbackDispatcher: a home tab, a region's
 * detail or the search screen), so the row that plays is marked at once. It holds the screen
 * weakly; [kind] 0 is a home tab, 1 a region's detail, 2 the search screen.
 */
class HomeTabItemWeakCallback(private val kind: Int, private val screen: WeakReference<*>) : ConnectionCallback {

    override fun onConnected2(connection: l) {
        val callback = MediaCallbackDispatcher(screen, when (kind) { 0 -> 6; 1 -> 9; else -> 10 })
        callback.onMetadataChanged(connection.n())
        callback.onPlaybackStateChanged(connection.o())
    }

    override fun onDisconnected() {}
}

// The region detail's other name for it.
typealias WeakFragmentCallback = HomeTabItemWeakCallback
