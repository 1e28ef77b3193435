/*
 * Hosts ad markup in a hidden, transparent WebView that has JavaScript enabled and no file or
 * content access. loadHtml first installs a runtime script that runs at document start, then loads
 * the wrapped markup, then suspends until the WebView client reports either a finished page or an
 * unrecoverable error. registerBridge sends main-frame messages from a named channel to an
 * MraidBridge, and runJavaScript pushes script back into the page. destroy removes the installed
 * script, destroys the view and cancels the main-thread scope, and a second call does nothing.
 */
package io.cloudx.sdk.internal.renderer.mraid

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.webkit.ScriptHandler
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.renderer.BaseWebView
import io.cloudx.sdk.internal.renderer.ExternalLinkHandler
import io.cloudx.sdk.internal.renderer.RendererError
import io.cloudx.sdk.internal.renderer.RendererTelemetry
import io.cloudx.sdk.internal.renderer.RendererTouchTracker
import io.cloudx.sdk.internal.renderer.installRendererTouchTracking
import io.cloudx.sdk.internal.renderer.loadDataWithDefaultBaseUrl
import io.cloudx.sdk.internal.renderer.wrapMarkupAsHtmlDocument
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class MraidWebView(
    context: Context,
    private val placementType: MraidPlacementType,
    externalLinkHandler: ExternalLinkHandler,
    private val touchTracker: RendererTouchTracker = RendererTouchTracker(),
    private val mraidJavaScriptBuilder: MraidJavaScriptBuilder = MraidJavaScriptBuilder(context),
    rendererTelemetry: RendererTelemetry,
) : BaseWebView(context) {

    companion object {
        const val TAG = "MraidWebView"
    }

    internal var documentStartScriptHandler: ScriptHandler? = null

    private val logger = CXLogger.forComponent(TAG)

    private val scope = ThreadUtils.createMainScope(TAG)

    /**
     * The client gets a reference to destroy, so it can tear the view down itself; the isDestroyed
     * guard keeps that from clashing with an outside destroy call.
     */
    private val webViewClientImpl = MraidWebViewClient(logger, externalLinkHandler, touchTracker, ::destroy, rendererTelemetry)
    val isPageLoaded: StateFlow<Boolean> = webViewClientImpl.isPageLoaded
    val hasUnrecoverableError: StateFlow<Boolean> = webViewClientImpl.hasUnrecoverableError
    val lastLoadError: StateFlow<CloudXError?> = webViewClientImpl.lastLoadError
    val clickthroughEvent = webViewClientImpl.clickthroughEvent

    init {
        // Don't show scrollbars.
        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        settings.apply {
            // Zooming disabled.
            setSupportZoom(false)
            // JavaScript enabled + communicate with MRAID creatives.
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = false
            // DOM storage for web creative state.
            domStorageEnabled = true
            // No local file or content access.
            setAllowFileAccess(false)
            setAllowContentAccess(false)
            // Allow media playback without a user gesture.
            mediaPlaybackRequiresUserGesture = false
        }

        // Transparent background.
        setBackgroundColor(Color.TRANSPARENT)

        installRendererTouchTracking(touchTracker)
        webViewClient = webViewClientImpl

        // Hidden initially.
        visibility = GONE
    }

    /** Installs the MRAID runtime as a document-start script so it runs before creative JavaScript. */
    internal fun installDocumentStartScript(
        advertisingId: String,
        lat: Boolean,
    ): ScriptHandler? {
        // A null return makes loadHtml fail with DocumentStartScriptUnsupported, so the markup is
        // never loaded without the runtime.
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
            logger.e("DOCUMENT_START_SCRIPT unsupported; MRAID renderer requires document-start injection")
            return null
        }

        logger.d("Installing MRAID runtime with document-start script injection")
        return try {
            // The script is injected only into frames from this origin, the same origin that
            // registerBridge allows, so the runtime and the listener apply to the same pages.
            WebViewCompat.addDocumentStartJavaScript(
                this,
                mraidJavaScriptBuilder.build(placementType, true, advertisingId, lat),
                setOf("https://appassets.androidplatform.net"),
            )
        } catch (e: Exception) {
            logger.e("Failed to install MRAID document-start script", e)
            // Any exception here is logged and turned into null, which loadHtml also treats as
            // failure.
            null
        }
    }

    private var isDestroyed = false

    override fun destroy() {
        // Safe to destroy() twice by design.
        if (isDestroyed) return
        isDestroyed = true
        // The handler is removed before super.destroy, while the WebView is still alive.
        documentStartScriptHandler?.remove()
        super.destroy()
        // The scope is cancelled last, after the WebView itself is destroyed.
        scope.cancel()
    }

    suspend fun loadHtml(
        html: String,
        advertisingId: String,
        lat: Boolean,
    ): CXResult<Unit> = coroutineScope {
        // Every WebView call must run on the main thread, so the whole load sequence is pinned to
        // Dispatchers.Main whatever the caller's dispatcher.
        withContext(Dispatchers.Main) {
            // The handler is kept so that destroy can remove the script later.
            documentStartScriptHandler = installDocumentStartScript(advertisingId, lat)
            if (documentStartScriptHandler == null) {
                return@withContext RendererError.DocumentStartScriptUnsupported(TAG).toCloudXError().toFailure()
            }

            try {
                loadDataWithDefaultBaseUrl(wrapMarkupAsHtmlDocument(html))
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it cancels the caller instead of being reported as a
                // load failure.
                throw e
            } catch (e: Exception) {
                logger.e("Failed to load HTML: $e")
                return@withContext RendererError.LoadCallFailed(TAG, e).toCloudXError().toFailure()
            }

            // This suspends until either flag becomes true. If both are true in the same emission,
            // for example (true, true), isLoaded wins and the call succeeds.
            val (isLoaded, _) = combine(isPageLoaded, hasUnrecoverableError, ::Pair).first { (isLoaded, hasError) ->
                isLoaded || hasError
            }

            if (!isLoaded) {
                // The client's specific error is preferred, with a generic unrecoverable error
                // used only when it has none.
                return@withContext (lastLoadError.value ?: RendererError.UnrecoverableWebViewError(TAG).toCloudXError()).toFailure()
            }
            Unit.toSuccess()
        }
    }

    fun registerBridge(bridge: MraidBridge) {
        WebViewCompat.addWebMessageListener(
            this,
            "CloudXMRAIDBridge",
            setOf("https://appassets.androidplatform.net"),
        ) { _, message, _, isMainFrame, _ ->
            if (!isMainFrame) {
                // Only the top-level document may talk to the bridge, so messages from embedded
                // frames are dropped.
                logger.w("Ignoring MRAID bridge message from subframe")
                return@addWebMessageListener
            }
            // A message with null data is silently ignored.
            message.data?.let(bridge::postMessage)
        }
    }

    fun runJavaScript(js: String) {
        // Once the view is destroyed, calls here do nothing.
        if (isDestroyed) return
        evaluateJavascript(js, null)
    }

    fun wasTouched() = touchTracker.wasTouched()
}
