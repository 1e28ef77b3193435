/*
 * Wraps a target and two arguments in a Runnable, and task picks the branch at run time. Task 0
 * times a connection from a ConnectionFactory and writes the outcome back into a shared Ref, where
 * whoever holds that Ref reads it. Task 1 runs a Command on the current thread, preparing a Looper
 * first if needed, then calls a method on arg2. The other tasks cast the arguments and forward
 * them to static library methods.
 */
package com.cyleren

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.webkit.ValueCallback
import android.widget.ImageView

import com.mbridge.msdk.videocommon.listener.InterVideoOutListener
import com.pubmatic.sdk.webrendering.dsa.POBDsaHtmlContent
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonPlacement
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.load.`c$b`
import com.vungle.ads.internal.load.`d$a`
import com.vungle.ads.internal.protos.`Sdk$SDKError`

import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.util.Objects
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import net.pubnative.lite.sdk.UserAgentProvider

import p.haeg.adnetwork.ui

/**
 * Runnable whose [task] selects which of several deferred actions runs on its three arguments.
 */
internal class DispatchRunnable(val fn: Any?, val arg2: Any?, val arg3: Any?, val task: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Every branch casts with as, so a task number paired with wrongly typed arguments throws
        // ClassCastException before any work; values outside 0 to 15, negatives included, fall to
        // else.
        when (task) {
            0 -> {
                val factory = arg2 as ConnectionFactory
                val tagger = factory.threadStatsTagger as ThreadStatsTagger
                // The Ref is both input and output: its ConnectionResult seeds the copies below,
                // so fields not set here keep earlier values.
                val resultRef = fn as Ref.ObjectRef<ConnectionResult>
                val current = resultRef.element
                val request = arg3 as ConnectionRequest
                Objects.toString(request)
                val t = Thread.currentThread()
                var conn: HttpURLConnection? = null
                val result = try {
                    // Tagging sits inside try so finally untags even when opening or connecting
                    // throws.
                    tagger.tagThreadStats(t)
                    conn = factory.openHeadConnection(request)
                    val unit = TimeUnit.MICROSECONDS
                    // Times come from elapsedRealtimeNanos, which wall-clock changes do not move,
                    // held in microseconds: a start of 1,000,000 and an end of 1,250,000 give 250
                    // ms, with any remainder truncated.
                    val start = unit.convert(SystemClock.elapsedRealtimeNanos(), TimeUnit.NANOSECONDS)
                    conn.connect()
                    val elapsedMs = unit.toMillis(
                        unit.convert(SystemClock.elapsedRealtimeNanos(), TimeUnit.NANOSECONDS) - start
                    )
                    // The code and Location header are read after the end time, so responseTimeMs
                    // covers connect() alone.
                    val responseCode = conn.responseCode
                    val redirectUrl = conn.getHeaderField("Location")
                    current.copy(location = redirectUrl, responseCode = responseCode, responseTimeMs = elapsedMs)
                } catch (e: Exception) {
                    // Only error changes; location, responseCode and responseTimeMs keep what the
                    // Ref held.
                    current.copy(error = e.localizedMessage)
                } finally {
                    tagger.untagThreadStats(t)
                    // conn is still null if opening threw, so the ?. call skips disconnect then.
                    conn?.disconnect()
                }
                resultRef.element = result
            }
            1 -> {
                val command = fn as Command
                "Run command ${command.javaClass.simpleName}"
                // Ensure this thread has a Looper before running the command.
                if (Looper.myLooper() == null) Looper.prepare()
                // The call on arg2 below happens only after this returns without throwing.
                command.run()
                "Run command finished for ${command.javaClass.simpleName}"
                (arg2 as androidx.core.app.A).N0(arg3 as androidx.core.app.A)
            }
            // Tasks 2 to 15 and else pass fn, arg2 and arg3, in that order, to a static method.
            2 -> POBDsaHtmlContent.c(fn as String, arg2 as POBDsaHtmlContent, arg3 as POBDsaHtmlContent.OnContentListener)
            3 -> POBDsaHtmlContent.b(fn as Context, arg2 as POBDsaHtmlContent, arg3 as POBDsaHtmlContent.OnContentListener)
            4 -> Balloon.e(fn as Balloon, arg2 as View, arg3 as ImageView)
            5 -> Balloon.c(fn as Balloon, arg2 as View, arg3 as BalloonPlacement)
            6 -> LoadOperationState.b(fn as LoadOperationState, arg2 as UnityAds.UnityAdsLoadError, arg3 as String)
            7 -> SdkProperties.a(fn as IUnityAdsInitializationListener, arg2 as UnityAds.UnityAdsInitializationError, arg3 as String)
            8 -> WebView.a(fn as WebView, arg2 as String, arg3 as ValueCallback<*>)
            9 -> com.vungle.ads.d.c(fn as `Sdk$SDKError`.b, arg2 as String, arg3 as com.vungle.ads.internal.util.l)
            10 -> com.vungle.ads.internal.downloader.h.a(fn as com.vungle.ads.internal.downloader.i, arg2 as com.vungle.ads.internal.downloader.h, arg3 as com.vungle.ads.internal.downloader.g)
            11 -> `c$b`.b(fn as com.vungle.ads.internal.load.c, arg2 as com.vungle.ads.internal.downloader.i, arg3 as com.vungle.ads.internal.downloader.a_2)
            12 -> `d$a`.b(fn as com.vungle.ads.internal.load.d, arg2 as com.vungle.ads.internal.model.k, arg3 as com.vungle.ads.internal.network.f)
            13 -> com.vungle.ads.internal.ui.c.d(fn as com.vungle.ads.internal.ui.c, arg2 as android.webkit.WebView, arg3 as String)
            14 -> com.vungle.ads.internal.ui.c.c(fn as com.vungle.ads.internal.ui.c, arg2 as Handler, arg3 as android.webkit.WebView)
            15 -> UserAgentProvider.a(fn as UserAgentProvider, arg2 as Context, arg3 as SharedPreferences)
            else -> ui.a(fn as Method, arg2 as InterVideoOutListener, arg3 as String)
        }
    }
}
