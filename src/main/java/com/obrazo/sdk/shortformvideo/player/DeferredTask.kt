/*
 * Multiplexes many unrelated deferred calls into one Runnable. A constructor stores a target, two
 * arguments and an integer selector, and run() casts the stored values to the types the chosen
 * branch expects before forwarding them to a single call or a short sequence of calls. The
 * branches cover loading a URL into a video web player, handing off metrics, polling for a
 * database, building billing listener proxies, forwarding media, DRM, performance and ad
 * callbacks, and a one-time start-up sequence in the fallback branch. The fields are fixed at
 * construction, so running the same instance again repeats the same call. A mismatch between the
 * selector and the argument types fails with a ClassCastException only when run() executes.
 */
package com.obrazo.sdk.shortformvideo.player

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.view.ViewGroup

import androidx.appcompat.widget.w
import androidx.core.app.A
import androidx.media3.exoplayer.i0

import com.obrazo.sdk.database.DatabaseClient
import com.obrazo.sdk.database.SDKRoomDatabase
import com.obrazo.sdk.networking.beans.request.BaseMetric
import com.obrazo.sdk.workers.BaseMetricsWorker
import com.obrazo.sdk.workers.C
import com.facebook.appevents.iap.h
import com.facebook.appevents.iap.j
import com.facebook.appevents.iap.k
import com.facebook.appevents.iap.l
import com.facebook.appevents.iap.r
import com.facebook.appevents.iap.s
import com.google.android.exoplayer2.S
import com.google.android.exoplayer2.analytics.e
import com.google.android.exoplayer2.audio.n
import com.google.android.exoplayer2.drm.i
import com.google.android.exoplayer2.source.p_2
import com.google.android.exoplayer2.source.u
import com.google.android.exoplayer2.source.y
import com.google.android.exoplayer2.w0
import com.google.android.exoplayer2.z
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.F
import com.google.common.collect.J
import com.google.common.collect.f0
import com.google.firebase.messaging.f
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.v1.E
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.B6
import com.inmobi.media.Ca
import com.inmobi.media.Cd
import com.inmobi.media.Mc
import com.inmobi.media.Nd
import com.inmobi.media.Pc
import com.inmobi.media.Q0
import com.inmobi.media.Q5
import com.inmobi.media.Ya
import com.inmobi.media.d8
import com.inmobi.media.i2
import com.inmobi.media.ic
import com.inmobi.media.j8
import com.inmobi.media.mc
import com.inmobi.media.o2
import com.inmobi.media.x2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.cyleren.F3
import com.cyleren.L1
import com.cyleren.Y
import com.cyleren.j5
import com.cyleren.m0
import com.cyleren.n2
import com.cyleren.x
import com.garlano.mytunerlib.database.dao.PermissionCheckLambda
import com.tordato.countryradios.screens.preferences.PreferencesDelegate

import java.lang.reflect.Proxy
import java.util.Timer
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

import org.json.JSONObject

/**
 * Runnable that performs one of several deferred calls, selected by [taskType],
 * on [target] with [firstArg] and [secondArg].
 */
class DeferredTask: Runnable {

    /**
     * Receiver or main object of the selected call; its expected type changes per branch, for
     * example a web player in branch 0 and a map in branch 25.
     */
    @JvmField
    val target: Any?
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?
    @JvmField
    val taskType: Int

    /**
     * General constructor; the caller must pass arguments whose types match the branch chosen by
     * taskType, because run() casts without checking.
     */
    constructor(target: Any?, firstArg: Any?, secondArg: Any?, taskType: Int) {
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.taskType = taskType
    }

    /**
     * Dedicated constructor for branch 25. It stores the map as target and the mc value as
     * secondArg, matching the order in which run() passes them to ic.c.
     */
    constructor(firstArg: String?, target: Map<*, *>?, secondArg: mc?) {
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.taskType = 25
    }

    /**
     * Values 0 to 28 each have their own branch; any other value, including a negative one, falls
     * through to the else branch.
     */
    override fun run() {
        when (this.taskType) {
            // The URL is loaded first and the web view client, built from the player and the
            // second string, is installed afterwards; a non-String secondArg fails the cast only
            // after loadUrl has already run.
            0 -> {
                val url = firstArg as String
                val player = target as WebViewShortFormVideoPlayer
                player.loadUrl(url)
                player.setWebViewClient(d(player, secondArg as String))
            }
            1 -> {
                // The metric is handed to the worker first, so the optional runnable is posted
                // only after f has returned.
                BaseMetricsWorker.f(target as Context, firstArg as BaseMetric)
                val runnable = secondArg as Runnable?
                if (runnable != null) {
                    // Looper.prepare throws if the thread already has a looper, so it is called
                    // only when myLooper() is null.
                    if (Looper.myLooper() == null) {
                        Looper.prepare()
                    }
                    // Posting to the main looper runs the callback on the UI thread, whatever
                    // thread ran this task.
                    Handler(Looper.getMainLooper()).post(runnable)
                }
            }
            2 -> {
                // Intended to run repeatedly on the scheduled executor passed as firstArg; each
                // run checks whether the database singleton has been set.
                val database: SDKRoomDatabase? = DatabaseClient.c
                val service: ExecutorService = firstArg as ScheduledExecutorService
                if (database != null) {
                    Log.d("ObraZoSDK", "DB ready")
                    // Once the database exists, C is scheduled on a new Timer with a 1000 ms delay
                    // and the polling executor is stopped.
                    Timer().schedule(C(target as Context), 1000L)
                    service.shutdownNow()
                }
                @Suppress("UNCHECKED_CAST")
                val attempts = secondArg as Array<Int>
                val attempt = attempts[0] + 1
                attempts[0] = attempt
                // Starting from 0, the 26th run raises the counter to 26, which exceeds 25 and
                // stops the executor, so polling gives up after 25 tries.
                if (attempt > 25) {
                    Log.d("ObraZoSDK", "Waiting for DB")
                    service.shutdownNow()
                }
            }
            3 -> {
                val request = firstArg as r
                val runnable = secondArg as Runnable
                // When the crash shield's set already contains k's class, the whole call is
                // skipped.
                if (!com.facebook.internal.instrument.crashshield.a_2.a.contains(k::class.java)) {
                    val billing = target as k
                    val listenerClass = billing.f
                    // The listener interface is implemented at run time by a dynamic proxy whose
                    // calls go to h, together with the request and the completion runnable.
                    try {
                        val proxy = Proxy.newProxyInstance(listenerClass.classLoader, arrayOf(listenerClass),
                            h(billing, request, runnable))
                        s.u(billing.j, billing.b, billing.d(), request.a, proxy)
                    } catch (e1: Throwable) {
                        // Any throwable from creating the proxy or from s.u is reported to the
                        // crash shield for class k instead of propagating.
                        com.facebook.internal.instrument.crashshield.a_2.a(k::class.java, e1)
                    }
                }
            }
            4 -> {
                val request = firstArg as r
                val runnable = secondArg as Runnable
                // Follows the same pattern as branch 3 but for l. The handler j receives the
                // request and the runnable packed in an array plus the integer 1, and the request
                // is converted by billing.g before it is passed on.
                if (!com.facebook.internal.instrument.crashshield.a_2.a.contains(l::class.java)) {
                    val billing = target as l
                    val listenerClass = billing.o
                    try {
                        val proxy = Proxy.newProxyInstance(listenerClass.classLoader, arrayOf(listenerClass),
                            j(billing, arrayOf<Any?>(request, runnable), 1))
                        s.u(billing.q, billing.b, billing.d(), billing.g(request), proxy)
                    } catch (e1: Throwable) {
                        com.facebook.internal.instrument.crashshield.a_2.a(l::class.java, e1)
                    }
                }
            }
            5 -> {
                val exoPlayer = target as S
                val mediaPeriods: f0 = (firstArg as F).g()
                val collector: com.google.android.exoplayer2.analytics.s = exoPlayer.c
                val eventPlayer: A = collector.g
                val periodQueue: w = collector.d
                // The queue's list is replaced by an immutable copy of the new periods. The first
                // period and secondArg are stored only when that list is non-empty, so an empty
                // list leaves f_3 and g_3 unchanged.
                periodQueue.c_3 = J.q(mediaPeriods)
                if (!mediaPeriods.isEmpty()) {
                    periodQueue.f_3 = mediaPeriods.get(0) as u
                    periodQueue.g_3 = secondArg as u
                }
                // e_3 is derived from the player, the list, f_3 and b_4 only while it is still
                // null, so an existing value is kept.
                if ((periodQueue.e_3 as u?) == null) {
                    periodQueue.e_3 = w.w0(eventPlayer, periodQueue.c_3 as J, periodQueue.f_3 as u?, periodQueue.b_4 as w0?)
                }
                // The refresh against the current timeline runs last, after every queue field
                // above has been set.
                periodQueue.j1(eventPlayer.getCurrentTimeline_2())
            }
            6 -> {
                // The delegate is unwrapped to reach the collector. The window index and period
                // taken from the Pair are then forwarded together with the exception.
                val dispatcher = (target as PreferencesDelegate).delegate as i0
                val collector = dispatcher.j as com.google.android.exoplayer2.analytics.s
                val windowAndPeriod = firstArg as Pair<*, *>
                val windowIndex = windowAndPeriod.first as Int
                val mediaPeriodId = windowAndPeriod.second as u
                collector.j(windowIndex, mediaPeriodId, secondArg as Exception)
            }
            7 -> {
                val listener = target as n
                val exoPlayer: com.google.android.exoplayer2.s = listener.b.a
                val collector: com.google.android.exoplayer2.analytics.s = exoPlayer.q
                val eventTime: com.google.android.exoplayer2.analytics.a_2 = collector.i()
                // Branches 7 and 10 differ only in the event code and the trailing integer given
                // to e; both first take an event time from the collector.
                collector.k(eventTime, 1009, e(eventTime, firstArg as z, secondArg as com.google.android.exoplayer2.decoder.e, 0))
            }
            8 -> {
                val eventDispatcher = target as i
                val windowIndex = eventDispatcher.a
                val drmListener = firstArg as com.google.android.exoplayer2.drm.j
                val error = secondArg as Exception
                // The dispatcher's own index and its b value go along with the error, so the
                // listener receives the identifiers held by that dispatcher.
                drmListener.j(windowIndex, eventDispatcher.b, error)
            }
            9 -> {
                val eventDispatcher = target as y
                val windowIndex = eventDispatcher.a
                val loadData = secondArg as p_2
                (firstArg as com.google.android.exoplayer2.source.z).a(windowIndex, eventDispatcher.b, loadData)
            }
            10 -> {
                val listener = target as n
                val exoPlayer: com.google.android.exoplayer2.s = listener.b.a
                val collector: com.google.android.exoplayer2.analytics.s = exoPlayer.q
                val eventTime: com.google.android.exoplayer2.analytics.a_2 = collector.i()
                collector.k(eventTime, 1017, e(eventTime, firstArg as z, secondArg as com.google.android.exoplayer2.decoder.e, 1))
            }
            11 -> {
                val key = firstArg as String?
                val value = secondArg as String?
                val controller: com.google.firebase.crashlytics.internal.common.j =
                    (target as com.google.firebase.crashlytics.internal.common.n).g
                try {
                    (controller.d_3.d as androidx.media3.exoplayer.c).q(key, value)
                } catch (e1: IllegalArgumentException) {
                    // With a null context, the exception is always logged and never rethrown.
                    val context: Context? = controller.a
                    // Rethrow only for debuggable builds
                    if (context != null && (2 and context.applicationInfo.flags) != 0) {
                        throw e1
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
                }
            }
            12 -> {
                val intent = firstArg as Intent?
                @Suppress("UNCHECKED_CAST")
                val source = secondArg as TaskCompletionSource<Void>
                val messaging = target as f
                // The finally block completes the source even if b throws, so anything waiting on
                // its task is released while the exception still propagates.
                try {
                    messaging.b(intent)
                } finally {
                    source.setResult(null)
                }
            }
            13 -> {
                SessionManager.c(target as SessionManager, firstArg as Context, secondArg as PerfSession)
            }
            14 -> {
                val transport = target as com.google.firebase.perf.transport.f
                // Branches 14 to 16 each build a fresh builder, set one kind of metric on it
                // through h, j or i, and send it with d using the same type of secondArg.
                val builder: E = com.google.firebase.perf.v1.F.n()
                builder.h(firstArg as com.google.firebase.perf.v1.u)
                transport.d(builder, secondArg as com.google.firebase.perf.v1.l)
            }
            15 -> {
                val transport = target as com.google.firebase.perf.transport.f
                val builder: E = com.google.firebase.perf.v1.F.n()
                builder.j(firstArg as com.google.firebase.perf.v1.S)
                transport.d(builder, secondArg as com.google.firebase.perf.v1.l)
            }
            16 -> {
                val transport = target as com.google.firebase.perf.transport.f
                val builder: E = com.google.firebase.perf.v1.F.n()
                builder.i(firstArg as com.google.firebase.perf.v1.C)
                transport.d(builder, secondArg as com.google.firebase.perf.v1.l)
            }
            17 -> {
                // The nullable casts let a null key and a null value reach accept unchanged.
                @Suppress("UNCHECKED_CAST")
                (target as BiConsumer<String?, com.google.firebase.remoteconfig.internal.d?>)
                    .accept(firstArg as String?, secondArg as com.google.firebase.remoteconfig.internal.d?)
            }
            18 -> {
                // Branches 18 to 27 forward to static helpers and, except for branch 25, pass
                // target as the first parameter.
                Ca.a(target as Ca, firstArg as B6, secondArg as JSONObject)
            }
            19 -> {
                Cd.a(target as AdConfig.WebAssetCacheConfig, firstArg as Cd, secondArg as Context)
            }
            20 -> {
                Mc.a(target as Q0, firstArg as Mc, secondArg as InMobiAdRequestStatus)
            }
            21 -> {
                Pc.b(target as InMobiUnifiedIdInterface, firstArg as JSONObject, secondArg as Error)
            }
            22 -> {
                Q0.a(target as Q0, firstArg as kotlin.jvm.functions.a_2, secondArg as kotlin.jvm.functions.b)
            }
            23 -> {
                Q5.a(target as Q5, firstArg as Ya, secondArg as Context)
            }
            24 -> {
                d8.a(target as d8, firstArg as j8, secondArg as ViewGroup)
            }
            // Only this branch passes firstArg ahead of target, matching the order of the
            // dedicated constructor.
            25 -> {
                ic.c(firstArg as String, target as Map<*, *>, secondArg as mc)
            }
            26 -> {
                o2.a(target as i2, firstArg as o2, secondArg as Handler)
            }
            27 -> {
                x2.a(target as x2, firstArg as ViewGroup, secondArg as Nd)
            }
            28 -> {
                (target as m0).a(firstArg as Context, secondArg as Intent)
                Thread.currentThread().name
                Thread.currentThread().id
            }
            else -> {
                // The application is registered with the component holder, the code works out
                // whether this is the app's main process, and one-time initialisation then runs
                // only there.
                val holder = target as j5
                val context: Context = holder.a
                val components: n2 = j5.R4
                components.C(context.applicationContext as Application)
                val processStore: com.google.firebase.crashlytics.internal.persistence.c = components.O()
                val runningAppProcesses: Iterable<ActivityManager.RunningAppProcessInfo>? =
                    (processStore.c as ActivityManager).runningAppProcesses
                // The process name is found by matching this pid among the running processes. If
                // the list is null or no entry matches, the name is null and the process is not
                // treated as the main one.
                val processName = runningAppProcesses?.firstOrNull { it.pid == android.os.Process.myPid() }?.processName
                val isMainProcess = processName ==
                    (processStore.b as Application).applicationContext.applicationInfo.processName
                // This call runs in every process, before the main-process check.
                holder.g().f()

                // compareAndSet on P4 lets the block run at most once per holder, even when the
                // task runs again or on several threads; a non-main process never sets the flag.
                if (isMainProcess && holder.P4.compareAndSet(false, true)) {
                    j5.R4.X()
                    // The default uncaught-exception handler is installed unless the q_3 value is
                    // 2, and p2 is created only if it is not already set.
                    if ((holder.R().b_4 as L1).f.a.q_3 != 2) {
                        if (holder.p2 == null) {
                            holder.p2 = x(holder.X())
                        }
                        Thread.setDefaultUncaughtExceptionHandler(com.cyleren.i0(holder.p2!!, 0))
                    }

                    // The credentials for the string in firstArg are stored only when both the
                    // secret and the endpoint are present.
                    val credentials: F3 = holder.S().c(firstArg as String)
                    val keyStore: com.cyleren.k = holder.U()
                    val secret = credentials.a
                    if (secret != null) {
                        val endpoint: com.cyleren.u? = credentials.b
                        if (endpoint != null) {
                            val preferences = keyStore.b_4 as Y
                            // The stored secret is written only when it differs from the current
                            // value; the endpoint is replaced either way.
                            if (preferences.p("sdk_secret", null) != secret) {
                                preferences.l("sdk_secret", secret)
                            }
                            keyStore.d = endpoint
                        }
                    }

                    holder.R()
                    val settings: com.google.firebase.crashlytics.internal.settings.b = holder.R()
                    val versionPreferences: Y = (settings.a as n2).j()
                    // The version string is written into preferences on each main-process
                    // initialisation.
                    versionPreferences.l("sdk_version", "88.7.11")

                    // This is the last step of the one-time block; after it, the permission
                    // callback in secondArg is invoked in every case, whether or not the block
                    // ran.
                    holder.i0().i(false)
                }

                (secondArg as PermissionCheckLambda).invoke()
            }
        }
    }
}
