package com.tordato.countryradios.screens.home.tabitem

import com.criteo.publisher.adview.l
import com.garlano.ituner.application.activities.MediaCallbackDispatcher
import com.garlano.ituner.media.service2.connection.ConnectionCallback
import com.tordato.countryradios.screens.home.nearme.NearMeFragment
import java.lang.ref.WeakReference

/**
 * Told when a list screen's media connection is made: hands the session's current metadata and
 * playback state to the screen's media callback (MediaCallbackDispatcher: a home tab, the near-me
 * list or a region's detail), so the row that plays is marked at once. It holds the screen weakly.
 */
class HomeTabItemWeakCallback(private val kind: Int, private val screen: WeakReference<*>) : ConnectionCallback {

    override fun onConnected2(connection: l) {
        val variant = when (screen.get()) {
            is HomeTabItemFragment -> 6
            is NearMeFragment -> 4
            null -> return
            else -> 9
        }
        val callback = MediaCallbackDispatcher(screen, variant)
        callback.onMetadataChanged(connection.n())
        callback.onPlaybackStateChanged(connection.o())
    }

    override fun onDisconnected() {}
}

// The region detail's and near-me screen's other names for it.
typealias WeakFragmentCallback = HomeTabItemWeakCallback
typealias NearMeLocationCallback = HomeTabItemWeakCallback
