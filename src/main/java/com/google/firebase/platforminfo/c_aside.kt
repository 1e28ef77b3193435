// Moved aside from c.kt, unchanged, and left out of the build: the pieces of the first commit's
// c.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 13-17
import android.webkit.WebView
import androidx.appcompat.app.Q
import androidx.appcompat.view.menu.l
import androidx.appcompat.widget.q
import androidx.datastore.core.O
// lines 29-36
import com.garlano.mytunerlib.crash.CrashReporter
import com.garlano.mytunerlib.data.SessionEvent
import com.garlano.mytunerlib.data.environment.Environment
import com.garlano.mytunerlib.common.ReflectiveWrapperException
import com.garlano.mytunerlib.request.FusedLocationClient
import com.garlano.mytunerlib.request.location.model.ProductRequest
import com.garlano.mytunerlib.continuations.SecureSettingsLoader
import com.garlano.mytunerlib.sync.records.location.LocationUpdateCallback
// lines 44-49
import com.bumptech.glide.load.data.g
import com.bumptech.glide.load.model.A
import com.bumptech.glide.load.model.B
import com.bumptech.glide.load.model.v
import com.criteo.publisher.adview.t
import com.criteo.publisher.h
// lines 51-55
import com.google.android.exoplayer2.source.dash.n
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
// lines 65-69
import kotlinx.coroutines.E
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
// lines 101-125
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
// lines 159-209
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
// lines 217-304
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
// lines 340-346
                E.v(
                    b0.d(fragment),
                    null,
                    null,
                    com.tordato.countryradios.screens.favoritesrecents.b(fragment, item, this, null),
                    3
                )
// lines 361-392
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
// lines 415-422
    fun p(wrapper: PlayableWrapper) {
        val tracker = (b_4 as PlaybackService).playbackTracker
        d.a.a("wrapper begin - playable=${tracker.b_4}  wrapper=$wrapper")
        tracker.d_3 = wrapper
        // An existing tracking id is kept, and a new one is generated only when it is missing.
        if (wrapper.trackingId == null) {
            wrapper.trackingId = com.facebook.appevents.codeless.i.n()
        }
// lines 458-465
    override fun r() {
        (b_4 as h).b(4)
    }

    override fun removeLocationUpdates(pendingIntent: PendingIntent?): Task<Void> {
        return (b_4 as FusedLocationProviderClient).removeLocationUpdates(pendingIntent)
    }

// lines 476-482
        tracker.d_3 = null
        if (playable.trackingId == null) {
            playable.trackingId = com.facebook.appevents.codeless.i.n()
        }
    }

    override fun t() {
// lines 490-493
            // `preferences` must be non-null on both paths. On the non-purchase path the `!!` runs
            // before the manufacturer check, so Huawei devices need it too.
            val preferences = application.preferences!!
            s.C(preferences.b_4 as TunerApplication, R.string.pref_key_other_did_buy_inapp, true)
// lines 513-527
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
