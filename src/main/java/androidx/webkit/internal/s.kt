/*
 * Acts as one of several adapters, chosen by the kind code in a, with the matching target kept in
 * b_4. Each constructor pairs a kind with a value. Each method casts b_4 to the type its role
 * expects, so it must only be called on an instance built for that role. As a future callback, it
 * stores an IP location in shared preferences and announces the update. Both callback outcomes
 * clear the shared flag h.f.
 */
package androidx.webkit.internal

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.view.accessibility.AccessibilityNodeInfo

import androidx.lifecycle.lifecycleScope

import com.garlano.ituner.media.service2.MediaService2
import com.garlano.ituner.media.service2.dependencies.reachability.ReachabilityAwaiter
import com.garlano.mytuner.dataprovider.api.IpLocation
import com.garlano.mytuner.dataprovider.db.objects.Playable
import com.garlano.mytuner.dataprovider.db.objects.Playable2
import com.garlano.mytuner.dataprovider.helpers.BroadcastHelper
import com.tordato.countryradios.screens.favoritesrecents.RecentsFragment
import com.tordato.countryradios.screens.favoritesrecents.FavoriteDeletedUndoJob
import com.tordato.countryradios.screens.home.tabitem.PlayableClickListener
import com.tordato.radios.mx.R
import com.google.common.util.concurrent.FutureCallback

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Multi-purpose adapter; [a] selects which role the instance plays and [b_4] holds its target.
 */
class s : PlayableClickListener, FutureCallback<Any?> {

    /**
     * Kind code fixed at construction, for example 15 from the MediaService2 constructor, 17 from
     * the Context constructor and 3 from K.
     */
    @JvmField
    val a: Int

    /**
     * Role-specific target whose runtime type depends on a; it stays mutable after construction.
     */
    @JvmField
    var b_4: Any?

    constructor(value: Any?, kind: Int) {
        this.a = kind
        this.b_4 = value
    }

    /**
     * Starts with a fresh AtomicBoolean set to false under kind 15.
     */
    constructor(service: MediaService2) : this(AtomicBoolean(false), 15)

    /**
     * Kind 11 gets an empty HashSet, kind 29 an empty CopyOnWriteArrayList, and any other kind
     * gets null.
     */
    constructor(kind: Int) : this(
        when (kind) {
            11 -> HashSet<Any?>()
            29 -> CopyOnWriteArrayList<Any?>()
            else -> null
        },
        kind
    )

    /**
     * Kind 17 holds the ConnectivityManager, or null when the lookup fails.
     */
    constructor(context: Context) : this(connectivityManagerOf(context), 17)

    companion object {

        // Builds a non-hierarchical CollectionInfo with kind 3; for example, K(2, 3, 0) gives 2
        // rows, 3 columns and selection mode 0.
        @JvmStatic
        fun K(rowCount: Int, columnCount: Int, selectionMode: Int): s =
            s(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 3)

        // Any Throwable, or a service of another type, yields null instead of propagating.
        private fun connectivityManagerOf(context: Context): ConnectivityManager? =
            try {
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            } catch (e: Throwable) {
                null
            }
    }

    private fun L() {}

    private fun M() {}

    // Waits at most five seconds for the reachability check; a timeout counts as unreachable.
    suspend fun h(): Boolean =
        withTimeoutOrNull(5000L) { ReachabilityAwaiter(this@s)() } ?: false

    override fun onItemClick(mediaItem: Playable) {
        // The work runs in the fragment's lifecycleScope, so it follows that fragment's
        // lifecycle.
        val fragment = b_4 as RecentsFragment
        // The item must be a Playable2, or the cast throws.
        fragment.lifecycleScope.launch { FavoriteDeletedUndoJob(fragment, mediaItem as Playable2, this@s).run() }
    }

    /**
     * Tags the playback with the source "RECENTS".
     */
    override fun onPlayItemSelected(mediaItem: Playable) {
        (b_4 as RecentsFragment).mainViewModel.play(mediaItem, "RECENTS")
    }

    override fun onFailure(error: Throwable) {
        org.slf4j.helpers.h.f = false
    }

    override fun onSuccess(result: Any?) {
        // A null result is accepted and still replaces the earlier value in h.e.
        val location = result as IpLocation?
        org.slf4j.helpers.h.e = location
        if (location != null) {
            val app = (b_4 as Application)
            val storage = app.getSharedPreferences(androidx.preference.v.b(app), Context.MODE_PRIVATE)
            val prefs = storage.edit()

            // One timestamp is taken for the whole write.
            val now = System.currentTimeMillis()
            prefs.putString(app.getString(R.string.pref_key_location_ip_latitude), location.latitude.toString())
            prefs.putString(app.getString(R.string.pref_key_location_ip_longitude), location.longitude.toString())
            // The geocodes are joined with the default ", " separator.
            prefs.putString(app.getString(R.string.pref_key_location_ip_geocodes), location.geocodes.joinToString())
            prefs.putLong(app.getString(R.string.pref_key_location_ip_last_timestamp), now)
            // apply commits in the background without blocking the callback.
            prefs.apply()
        }
        // The request has settled, with or without a location, as in onFailure.
        org.slf4j.helpers.h.f = false
        // Sent on every success, even when no location arrived.
        BroadcastHelper.sendBroadcast(b_4 as Application, "com.garlano.mytuner.location.LOCATION_UPDATED")
    }
}
