/*
 * Renders an MRAID ad markup string as a banner in a WebView and reports its lifecycle to an
 * adapter listener. When the object is built, it starts a viewability tracker on a main-thread
 * scope. The tracker's first qualified impression fires the displayed and impression callbacks.
 * Viewability and exposure updates stream into the MRAID manager. load reads the advertising ID,
 * loads the markup, and on success hands the WebView to the listener and watches for later
 * unrecoverable errors, while failures go to telemetry and onAdError. destroy cancels the shared
 * scope before tearing down the tracker, manager and WebView.
 */
package io.cloudx.sdk.internal.renderer.mraid

import android.view.View
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.adapter.CloudXAdViewAdapter
import io.cloudx.sdk.adapter.CloudXAdViewAdapterListener
import io.cloudx.sdk.adapter.CloudXAdapterLoadParams
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.advertisingid.AdvertisingIdProvider
import io.cloudx.sdk.internal.common.ViewabilityTracker
import io.cloudx.sdk.internal.common.createViewabilityTracker
import io.cloudx.sdk.internal.renderer.RendererError
import io.cloudx.sdk.internal.renderer.RendererTelemetry
import io.cloudx.sdk.internal.renderer.toRendererErrorCode
import io.cloudx.sdk.internal.renderer.toRendererErrorDomain
import io.cloudx.sdk.internal.renderer.toRendererReason
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MraidBidBanner(
    private val adm: String,
    private val listener: CloudXAdViewAdapterListener,
    private val mraidWebView: MraidWebView,
    private val mraidManager: MraidManager,
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val rendererTelemetry: RendererTelemetry,
    createVisibilityTracker: (CoroutineScope) -> ViewabilityTracker = mraidWebView::createViewabilityTracker,
) : CloudXAdViewAdapter() {

    private companion object {
        private const val TAG = "MraidBidBanner"
    }

    private val logger: CloudXLogger = CXLogger.forComponent(TAG)

    private val scope = ThreadUtils.createMainScope(TAG)
    /**
     * The tracker gets the same scope, so cancelling it in destroy also stops the tracker's
     * collectors.
     */
    private val visibilityTracker = createVisibilityTracker(scope)

    init {
        scope.launch {
            // first() suspends until the first qualified impression and then stops collecting, so
            // the two callbacks below fire at most once per instance.
            visibilityTracker.qualifiedImpression.first()
            // Call onAdImpression and onAdDisplayed callbacks
            listener.onAdDisplayed()
            listener.onAdImpression()
        }
        visibilityTracker.isViewable().onEach(mraidManager::updateViewability).launchIn(scope)
        visibilityTracker.exposure.onEach(mraidManager::updateExposure).launchIn(scope)
    }

    private fun emitRendererFailure(
        error: CloudXError,
        nonCrashMetricName: String,
        nonCrashFallbackReason: String,
    ) {
        // Only a RendererError.Exception cause with category RenderProcessGone counts as a crash;
        // any other or null cause uses the caller's metric name and fallback reason. For example,
        // a render-process crash with no reason from toRendererReason is reported as
        // "renderer_webview_crash" with reason "webcontent_terminated".
        val category = (error.cause as? RendererError.Exception)?.category
        val isCrash = category == RendererError.Category.RenderProcessGone
        rendererTelemetry.emitFailure(
            if (isCrash) "renderer_webview_crash" else nonCrashMetricName,
            error.toRendererReason()
                ?: if (isCrash) "webcontent_terminated" else nonCrashFallbackReason,
            error.toRendererErrorDomain(),
            error.toRendererErrorCode(),
        )
    }

    // Reports a WebView failure that happens after the ad has loaded.
    private fun observePostLoadError(): Job = scope.launch {
        // Suspends until the flag becomes true; if it never does, the job lives until the scope is
        // cancelled.
        mraidWebView.hasUnrecoverableError.first { it }
        // When no last load error is recorded, a generic unrecoverable WebView error is reported
        // instead.
        val error = mraidWebView.lastLoadError.value
            ?: RendererError.UnrecoverableWebViewError("MraidWebView").toCloudXError()
        logger.w("MRAID banner WebView failed after load: ${error.formattedMessage}", error.cause)
        emitRendererFailure(error, "renderer_render_failed", "post_load_failure")
        listener.onAdError(error)
    }

    override fun destroy() {
        // Cancelling first stops pending loads and collectors from calling the listener while the
        // rest is torn down.
        scope.cancel()
        visibilityTracker.destroy()
        mraidManager.cleanup()
        mraidWebView.destroy()
    }

    override fun load(params: CloudXAdapterLoadParams) {
        // Collect clickthrough events from mraid banner webview and call onAdClicked callback
        mraidWebView.clickthroughEvent
            .onEach { listener.onAdClicked() }
            .launchIn(scope)

        scope.launch {
            // The advertising ID and limit-ad-tracking flag are fetched and passed into the page
            // load.
            val advertisingIdData = advertisingIdProvider.getAdvertisingId()
            val advertisingId = advertisingIdData.advertisingId
            val isLimitAdTrackingEnabled = advertisingIdData.isLimitAdTrackingEnabled

            when (val result = mraidWebView.loadHtml(adm, advertisingId, isLimitAdTrackingEnabled)) {
                is CXResult.Success -> {
                    listener.onAdLoaded(mraidWebView)
                    // The WebView is made visible only after a successful load.
                    mraidWebView.visibility = View.VISIBLE
                    // Post-load error watching begins only after loading has succeeded, while load
                    // failures are handled in the branch below.
                    observePostLoadError()
                }

                is CXResult.Failure -> {
                    logger.w("MRAID banner load failed: ${result.error.formattedMessage}", result.error.cause)
                    emitRendererFailure(result.error, "renderer_load_failed", "initial_load_failure")
                    listener.onAdError(result.error)
                }
            }
        }
    }
}
