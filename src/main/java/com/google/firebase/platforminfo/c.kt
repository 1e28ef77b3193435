package com.google.firebase.platforminfo

import android.app.PendingIntent
import android.content.ContentResolver
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.appcompat.app.Q
import androidx.appcompat.view.menu.l
import androidx.appcompat.widget.q
import androidx.datastore.core.O
import androidx.lifecycle.b0
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.webkit.internal.z
import com.garlano.ituner.TunerApplication
import com.garlano.ituner.ad.AdManager
import com.garlano.ituner.media.service2.PlaybackService
import com.garlano.ituner.media.service2.connection.ConnectionCallback
import com.garlano.ituner.media.service2.dependencies.unavailable.UnavailableHandler
import com.garlano.mytuner.dataprovider.db.objects.PlayableItem
import com.garlano.mytuner.dataprovider.db.objects.PlayableWrapper
import com.garlano.mytuner.dataprovider.db.objects.Podcast
import com.garlano.mytunerlib.crash.CrashReporter
import com.garlano.mytunerlib.data.SessionEvent
import com.garlano.mytunerlib.data.environment.Environment
import com.garlano.mytunerlib.common.ReflectiveWrapperException
import com.garlano.mytunerlib.request.FusedLocationClient
import com.garlano.mytunerlib.request.location.model.ProductRequest
import com.garlano.mytunerlib.continuations.SecureSettingsLoader
import com.garlano.mytunerlib.sync.records.location.LocationUpdateCallback
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.screens.favoritesrecents.FavoritesFragment
import com.tordato.countryradios.screens.home.recents.RecentsViewModel
import com.tordato.countryradios.screens.home.tabitem.StationListAdapter
import com.tordato.countryradios.screens.podcasts.PodcastsFragment
import com.tordato.countryradios.screens.world.WorldPlayablesFragment
import com.tordato.radios.mx.R
import com.bumptech.glide.load.data.g
import com.bumptech.glide.load.model.A
import com.bumptech.glide.load.model.B
import com.bumptech.glide.load.model.v
import com.criteo.publisher.adview.t
import com.criteo.publisher.h
import com.facebook.appevents.iap.s
import com.google.android.exoplayer2.source.dash.n
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.E
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import timber.log.d

/**
 * One class serves many unrelated roles, chosen by `a`. Each method casts `b_4` to the type its
 * role expects, so calling a method meant for another kind fails with a ClassCastException.
 */
class c : l, q, z, FusedLocationClient, StationListAdapter, ConnectionCallback,
    com.bumptech.glide.load.model.q, A, g, t, n, com.google.android.exoplayer2.text.g {

    // Selects which of the combined behaviours this instance serves
    @JvmField
    val a: Int

    // Object the selected behaviour works on
    @JvmField
    var b_4: Any? = null

    /**
     * Volatile, so a value written on one thread is seen by reads on others.
     */
    companion object {
        @JvmField
        @Volatile
        var c: c? = null
    }

    /**
     * `flag` is not used, and `b_4` stays null until it is assigned.
     */
    constructor(kind: Int, flag: Boolean) {
        this.a = kind
    }

    constructor(session: SessionEvent, loader: SecureSettingsLoader) {
        this.a = 13
        this.b_4 = loader
        val config = session.config
        // Pick the report sink that matches the configured environment
        val environment = listOf(
            Environment.DEBUG,
            Environment.FOREGROUND,
            Environment.CONNECTED,
            Environment.PRODUCTION
        ).first { it.code() == config.environmentCode }
        val sink = when (environment) {
            Environment.DEBUG -> com.google.android.material.shape.e(20)
            Environment.FOREGROUND -> com.google.firebase.perf.logging.b()
            Environment.CONNECTED -> io.valnetra.c()
            Environment.PRODUCTION -> com.android.billingclient.api.e(config, 19)
            else -> throw NoWhenBranchMatchedException()
        }
        val handler = UnavailableHandler(session.scope, O(this, 2))
        // These are static fields, so the most recently built instance of this kind replaces the
        // sink and handler for every caller.
        CrashReporter.sink = sink
        CrashReporter.handler = handler
    }

    constructor(target: Any?, kind: Int) {
        this.a = kind
        this.b_4 = target
    }

    constructor(kind: Int) {
        this.a = kind
        // Kind 20 gets a HashMap, 4 an AtomicInteger starting at 0, and 7 a CopyOnWriteArrayList.
        // Every other kind, including unknown ones, gets a HashSet.
        when (kind) {
            20 -> b_4 = HashMap<Any, Any>()
            4 -> b_4 = AtomicInteger(0)
            7 -> b_4 = CopyOnWriteArrayList<Any>()
            else -> b_4 = HashSet<Any>()
        }
    }

    constructor(field: Field) {
        this.a = 29
        this.b_4 = field
        // Access checks are turned off once here, so later reflective reads and writes can reach
        // non-public fields.
        field.isAccessible = true
    }

    private fun v() {
    }

    private fun w() {
    }

    override fun C0(factory: v): com.bumptech.glide.load.model.p_2 {
        return B(this)
    }

    override fun a() {
    }

    override fun b(): Any? {
        val buffer = b_4 as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    @Throws(ReflectiveWrapperException::class)
    override fun requestLocationUpdates(
        request: ProductRequest,
        callback: LocationUpdateCallback,
        looper: Looper?
    ): Task<Void> {
        // `durationMillis` and `maxUpdates` are set only when non-null, otherwise the builder's
        // defaults apply. A ClassNotFoundException is rethrown as ReflectiveWrapperException. This
        // block is duplicated in `requestPendingUpdates`, so the two must be changed together.
        val locationRequest = try {
            LocationRequest.Builder(request.intervalMillis)
                .setIntervalMillis(request.intervalMillis)
                .setMinUpdateIntervalMillis(request.minUpdateIntervalMillis)
                .setMinUpdateDistanceMeters(request.minUpdateDistanceMeters)
                .setPriority(request.priority)
                .setMaxUpdateDelayMillis(request.maxUpdateDelayMillis)
                .apply {
                    request.durationMillis?.let { setDurationMillis(it.toLong()) }
                    // `toInt` narrows the value, so anything beyond the Int range wraps around.
                    request.maxUpdates?.let { setMaxUpdates(it.toInt()) }
                }
                .build()
        } catch (e: ClassNotFoundException) {
            throw ReflectiveWrapperException(e)
        }

        val client = b_4 as FusedLocationProviderClient
        return client.requestLocationUpdates(locationRequest, callback, looper)
    }

    override fun createWebView(webView: WebView?): WebViewProviderBoundaryInterface {
        return org.chromium.support_lib_boundary.util.a_2.J(
            WebViewProviderBoundaryInterface::class.java,
            ((b_4 as WebViewProviderFactoryBoundaryInterface).createWebView(webView))
        )
    }

    override fun onReorderClick() {
        // Only kind 15 responds, and every other kind ignores the click.
        when (a) {
            15 -> com.google.android.material.sidesheet.a_2.f(b_4 as FavoritesFragment)
                .d(androidx.navigation.a_2(R.id.action_global_to_reorder_favorites))
        }
    }

    override fun removeLocationUpdates(callback: LocationUpdateCallback): Task<Void> {
        return (b_4 as FusedLocationProviderClient).removeLocationUpdates(callback)
    }

    override fun f() {
    }

    override fun flushLocations(): Task<Void> {
        return (b_4 as FusedLocationProviderClient).flushLocations()
    }

    override fun g(menu: androidx.appcompat.view.menu.n?, item: MenuItem?): Boolean {
        return false
    }

    /**
     * Together with `getEventTimeCount` = 1, `getEventTime` = 0 and `getNextEventTimeIndex` = -1,
     * this makes one cue list that applies at every time and never changes.
     */
    override fun getCues(timeUs: Long): List<*> {
        return b_4 as List<*>
    }

    override fun getCurrentLocation(
        priority: Int,
        cancellationToken: CancellationToken?
    ): Task<Location> {
        return (b_4 as FusedLocationProviderClient).getCurrentLocation(
            priority,
            cancellationToken
        )
    }

    override fun getEventTime(index: Int): Long {
        return 0L
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun getLastLocation(): Task<Location> {
        return (b_4 as FusedLocationProviderClient).getLastLocation()
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        return -1
    }

    override fun getStatics(): StaticsBoundaryInterface? {
        return org.chromium.support_lib_boundary.util.a_2.J(
            StaticsBoundaryInterface::class.java,
            ((b_4 as WebViewProviderFactoryBoundaryInterface).getStatics())
        )
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return org.chromium.support_lib_boundary.util.a_2.J(
            WebkitToCompatConverterBoundaryInterface::class.java,
            ((b_4 as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter())
        )
    }

    @Throws(ReflectiveWrapperException::class)
    override fun requestPendingUpdates(request: ProductRequest, pendingIntent: PendingIntent): Task<Void> {
        // This mirrors the builder in `requestLocationUpdates`, but delivers updates to a
        // PendingIntent instead of a callback.
        val locationRequest = try {
            LocationRequest.Builder(request.intervalMillis)
                .setIntervalMillis(request.intervalMillis)
                .setMinUpdateIntervalMillis(request.minUpdateIntervalMillis)
                .setMinUpdateDistanceMeters(request.minUpdateDistanceMeters)
                .setPriority(request.priority)
                .setMaxUpdateDelayMillis(request.maxUpdateDelayMillis)
                .apply {
                    request.durationMillis?.let { setDurationMillis(it.toLong()) }
                    request.maxUpdates?.let { setMaxUpdates(it.toInt()) }
                }
                .build()
        } catch (e: ClassNotFoundException) {
            throw ReflectiveWrapperException(e)
        }

        val client = b_4 as FusedLocationProviderClient
        return client.requestLocationUpdates(locationRequest, pendingIntent)
    }

    override fun onConnected(controller: com.criteo.publisher.adview.l) {
        // Holding the view model weakly lets it be collected. After that, connection callbacks are
        // dropped silently.
        val target = (b_4 as WeakReference<*>).get() ?: return
        val viewModel = target as RecentsViewModel

        val playbackState = controller.o()
        var playing = false
        if (playbackState != null) {
            val state = playbackState.state
            // Connecting and buffering count as playing, so the UI shows the playing state while
            // the stream is still loading.
            if (state == PlaybackStateCompat.STATE_CONNECTING ||
                state == PlaybackStateCompat.STATE_BUFFERING ||
                state == PlaybackStateCompat.STATE_PLAYING
            ) {
                playing = true
            }
        }
        viewModel.isPlaying = playing

        val nowPlaying = androidx.versionedparcelable.a_2.g(controller.n())
        viewModel.nowPlaying = nowPlaying

        // With no view attached, the state is only stored on the view model.
        viewModel.view?.let { view ->
            view.showPlaybackState(viewModel.isPlaying, nowPlaying)
        }
    }

    override fun onItemClick(item: PlayableItem) {
        // Kind 15 launches a coroutine in the fragment's lifecycle scope and kind 17 expects a
        // Podcast. Every other kind treats `b_4` as a WorldPlayablesFragment.
        when (a) {
            15 -> {
                val fragment = b_4 as FavoritesFragment
                E.v(
                    b0.d(fragment),
                    null,
                    null,
                    com.tordato.countryradios.screens.favoritesrecents.b(fragment, item, this, null),
                    3
                )
            }

            17 -> {
                val podcast = item as Podcast
                (b_4 as PodcastsFragment).userContent.value.toggle(podcast)
            }

            else -> {
                val fragment = b_4 as WorldPlayablesFragment
                // Engagement is counted only when `toggle` returns true.
                if (fragment.viewModel.value.favorites.toggle(item)) {
                    CountryRadiosApplication.instance!!.userEngagement().onFavoriteAdded()
                }
            }
        }
    }

    override fun k(): Array<String> {
        return (b_4 as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    override fun l(uri: Uri?): com.bumptech.glide.load.data.e {
        return com.bumptech.glide.load.data.n(1, uri, b_4 as ContentResolver)
    }

    fun m(elapsedMs: Int, bytes: Long, bitrate: Long) {
        val listeners = b_4 as CopyOnWriteArrayList<androidx.media3.exoplayer.upstream.c>
        // Listeners flagged `c` are skipped. The others are not called directly: the work is
        // posted to each listener's `a`.
        for (listener in listeners) {
            if (!listener.c) {
                listener.a.post(
                    androidx.media3.exoplayer.audio.m(listener, elapsedMs, bytes, bitrate, 1)
                )
            }
        }
    }

    override fun n(menu: androidx.appcompat.view.menu.n?) {
        val module = b_4 as Q
        // When `p()` is true the panel is closed. Otherwise it is opened only if `onPreparePanel`
        // returns true.
        if (module.a.a.p()) {
            module.b.onPanelClosed(108, menu)
        } else if (module.b.onPreparePanel(0, null, menu)) {
            module.b.onMenuOpened(108, menu)
        }
    }

    fun o() {
        // A null anchor makes this a no-op.
        val anchor = b_4 as View? ?: return
        (anchor.context.getSystemService("input_method") as InputMethodManager)
            .hideSoftInputFromWindow(anchor.windowToken, 0)
    }

    override fun onDisconnected() {
        val target = (b_4 as WeakReference<*>).get() ?: return
        val viewModel = target as RecentsViewModel

        viewModel.isPlaying = false
        viewModel.nowPlaying = null

        viewModel.view?.let { view ->
            view.showPlaybackState(false, null)
        }
    }

    fun p(wrapper: PlayableWrapper) {
        val tracker = (b_4 as PlaybackService).playbackTracker
        d.a.a("wrapper begin - playable=${tracker.b_4}  wrapper=$wrapper")
        tracker.d_3 = wrapper
        // An existing tracking id is kept, and a new one is generated only when it is missing.
        if (wrapper.trackingId == null) {
            wrapper.trackingId = com.facebook.appevents.codeless.i.n()
        }
    }

    override fun onPlayItemClicked(item: PlayableItem) {
        when (a) {
            15 -> (b_4 as FavoritesFragment).mainViewModel.value.play(item, "FAVORITES")

            17 -> {
                val podcast = item as Podcast
                val fragment = b_4 as PodcastsFragment
                val tracker = TunerApplication.instance!!.sessionTracker!!
                // The first-click event is logged only while `l()` is at most 1 and `o()` is
                // false. `d()` runs before logging, the same as in the else branch.
                if (tracker.l() <= 1 && !tracker.o()) {
                    tracker.d()
                    val analytics = fragment.analytics.value
                    d.a.a("firstSessionFirstClickInPodcasts()")
                    org.jsoup.helper.b.t(null, "FIRST_CLICK_PLAY_ITEM_PODCASTS", analytics.logger)
                }
                fragment.mainViewModel.value.play(podcast, null)
            }

            else -> {
                val fragment = b_4 as WorldPlayablesFragment
                val tracker = TunerApplication.instance!!.sessionTracker!!
                if (tracker.l() <= 1 && !tracker.o()) {
                    tracker.d()
                    val analytics = fragment.analytics
                    d.a.a("firstSessionFirstClickInLegacyStations()")
                    org.jsoup.helper.b.t(null, "FIRST_CLICK_PLAY_ITEM_WORLD_RADIOS", analytics.logger)
                }
                fragment.mainViewModel.value.play(item, null)
            }
        }
    }

    override fun r() {
        (b_4 as h).b(4)
    }

    override fun removeLocationUpdates(pendingIntent: PendingIntent?): Task<Void> {
        return (b_4 as FusedLocationProviderClient).removeLocationUpdates(pendingIntent)
    }

    fun s() {
        val service = b_4 as PlaybackService
        val tracker = service.playbackTracker
        val playable = service.currentPlayable
        val source = service.currentSource
        d.a.a("playable begin - playable=$playable")
        tracker.b_4 = playable
        tracker.c_3 = source
        // The wrapper from the previous playable is cleared, so it does not carry over to the new
        // one.
        tracker.d_3 = null
        if (playable.trackingId == null) {
            playable.trackingId = com.facebook.appevents.codeless.i.n()
        }
    }

    override fun t() {
    }

    fun u(purchased: Boolean) {
        val application = b_4 as TunerApplication
        // A purchase stores true and notifies AdManager.
        if (purchased) {
            d.a.a("connect() wasPurchased=true")
            // `preferences` must be non-null on both paths. On the non-purchase path the `!!` runs
            // before the manufacturer check, so Huawei devices need it too.
            val preferences = application.preferences!!
            s.C(preferences.b_4 as TunerApplication, R.string.pref_key_other_did_buy_inapp, true)
            AdManager.onPurchased()
            return
        }
        d.a.a("connect() wasPurchased=false")
        val preferences = application.preferences!!
        // Locale.ENGLISH keeps the comparison free of locale-specific case rules. On Huawei
        // devices the stored flag is left unchanged, so an earlier true is not cleared.
        if (Build.MANUFACTURER.lowercase(Locale.ENGLISH) == "huawei") {
            return
        }
        s.C(preferences.b_4 as TunerApplication, R.string.pref_key_other_did_buy_inapp, false)
    }

    fun x(
        result: com.android.billingclient.api.i,
        purchases: ArrayList<*>?
    ) {
        // The billing result and purchases are wrapped together and handed to the `b_4` job
        // through `P`.
        val update = com.android.billingclient.api.o(result, purchases)
        (b_4 as kotlinx.coroutines.t)
            .P(update)
    }

    fun y(collector: AnalyticsCollector?) {
        val listeners = b_4 as CopyOnWriteArrayList<androidx.media3.exoplayer.upstream.c>
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing during the loop is
        // allowed and every listener matching `collector` is removed.
        for (listener in listeners) {
            if (listener.b === collector) {
                // `c` is set before removal, so `m` skips this listener even when it iterates an
                // older snapshot that still contains it.
                listener.c = true
                listeners.remove(listener)
            }
        }
    }
}
