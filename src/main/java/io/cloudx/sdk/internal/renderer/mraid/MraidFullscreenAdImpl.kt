/*
 * Renders a fullscreen MRAID ad: load() wires the WebView's click and error flows, fetches the
 * advertising id and loads the markup, then reports onLoad or onLoadError. show() hosts the
 * WebView in MraidAdActivity and brackets it with show, impression, complete and hide callbacks.
 * The WebView, MRAID manager and viewability tracker are built lazily and share one main scope,
 * and the tracker feeds viewability and exposure into the manager. destroy() cancels the scope and
 * tears the pieces down.
 */
package io.cloudx.sdk.internal.renderer.mraid

import android.content.Context
import io.cloudx.sdk.internal.advertisingid.AdvertisingIdProvider
import io.cloudx.sdk.internal.common.ViewabilityTracker
import io.cloudx.sdk.internal.common.createViewabilityTracker
import io.cloudx.sdk.internal.renderer.ExternalLinkHandler
import io.cloudx.sdk.internal.renderer.ExternalLinkHandlerImpl
import io.cloudx.sdk.internal.renderer.FullscreenAd
import io.cloudx.sdk.internal.renderer.NoopRendererTelemetry
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Fullscreen MRAID ad implementation.
 *
 * Translates WebView lifecycle (visibility, clicks, errors)
 * into renderer listener callbacks.
 */
internal class MraidFullscreenAdImpl(
    private val context: Context,
    private val adm: String,
    override var listener: FullscreenAd.Listener?,
    private val advertisingIdProvider: AdvertisingIdProvider,
) : FullscreenAd<FullscreenAd.Listener> {

    /**
     * Every collector and launched block runs here, so cancelling it in destroy() stops them all.
     */
    private val scope: CoroutineScope = ThreadUtils.createMainScope("MraidFullscreenAd")
    private val externalLinkHandler: ExternalLinkHandler = ExternalLinkHandlerImpl(context)
    /**
     * Written inside show()'s coroutine, not when show() is called; onError reads it to tell a
     * show error from a load error.
     */
    private var showCalled = false

    private val mraidWebView: MraidWebView by lazy {
        MraidWebView(
            context = context,
            placementType = MraidPlacementType.INTERSTITIAL,
            externalLinkHandler = externalLinkHandler,
            telemetry = NoopRendererTelemetry,
        )
    }

    private val mraidManager: MraidManager by lazy {
        MraidManager(
            context = context,
            webView = mraidWebView,
            externalLinkHandler = externalLinkHandler,
            listener = createFullscreenMraidManagerListener(),
            placementType = MraidPlacementType.INTERSTITIAL,
            rendererTelemetry = NoopRendererTelemetry,
        )
    }

    /**
     * The first read creates the tracker and starts two collectors that call into mraidManager,
     * creating it too if needed.
     */
    private val visibilityTracker: ViewabilityTracker by lazy {
        createViewabilityTracker(mraidWebView, scope).apply {
            // Keep MRAID manager updated (SDK -> JS)
            isViewable
                .onEach { mraidManager.updateViewability(it) }
                .launchIn(scope)

            exposure
                .onEach { mraidManager.updateExposure(it) }
                .launchIn(scope)
        }
    }

    private fun createFullscreenMraidManagerListener(): MraidManagerListener {
        return object : MraidManagerListener {
            override fun onMraidReady() {
                // listener.onLoad() is emitted in load() after WebView content loaded.
            }

            override fun onMraidOpenUrl(url: String) {
                // Treat as a renderer click signal
                listener?.onClick()
            }

            override fun onMraidClose() {
                MraidAdActivity.dismissCurrent()
            }

            override fun onMraidContentError(mediaType: String, src: String, error: String) {
                // Content errors are not reported to the listener.
            }
        }
    }

    override fun load() {
        // 1) Translate clicks into renderer callbacks
        mraidWebView.clickthroughEvent
            .onEach { listener?.onClick() }
            .launchIn(scope)

        // 2) Report an unrecoverable WebView error as a load or show error
        scope.launch {
            // Suspends until the flow first emits true; false values are skipped, and the
            // coroutine then ends, so onError runs at most once.
            mraidWebView.hasUnrecoverableError.first { it }
            onError()
        }

        // 3) Fetch ad id and load HTML
        scope.launch {
            // Loading waits for this lookup; the id and limit-ad-tracking flag are passed into the
            // page with the markup.
            val advertisingIdData = advertisingIdProvider.getAdvertisingId()
            val adId = advertisingIdData.advertisingId
            val isLat = advertisingIdData.isLimitAdTrackingEnabled
            // Initialize the manager and the tracker before the content loads.
            mraidManager
            visibilityTracker
            // A Success result fires onLoad and a Failure fires onLoadError; the error watcher
            // above can still call onError separately.
            when (mraidWebView.loadHtml(adm, adId, isLat)) {
                is CXResult.Success -> {
                    listener?.onLoad()
                }

                is CXResult.Failure -> {
                    listener?.onLoadError()
                }
            }
        }
    }

    override fun show() {
        scope.launch {
            // Set before any callback, so an unrecoverable error from here on is reported as
            // onShowError.
            showCalled = true

            listener?.onShow()
            listener?.onImpression()

            // The finally block fires onComplete and onHide whether the activity call returns,
            // throws, or the scope is cancelled.
            try {
                MraidAdActivity.show(context, mraidWebView)
            } finally {
                listener?.onComplete()
                listener?.onHide()
            }
        }
    }

    override fun destroy() {
        // Cancelling first stops the collectors before the objects they call are torn down;
        // reading the lazy properties below creates them if load() never ran.
        scope.cancel()
        visibilityTracker.destroy()
        mraidManager.cleanup()
        mraidWebView.destroy()
    }

    /**
     * For example, a WebView failure after show() has run its coroutine gives onShowError, while
     * one during loading gives onLoadError.
     */
    private fun onError() {
        if (showCalled) {
            listener?.onShowError()
        } else {
            listener?.onLoadError()
        }
    }
}
