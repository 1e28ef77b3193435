/*
 * Validates JSON messages sent by MRAID content in a WebView and turns accepted actions into
 * MraidBridgeHandler calls. postMessage checks the size, parses the JSON and filters the action
 * against SUPPORTED_ACTIONS on the caller's thread, reporting any rejection through
 * rendererTelemetry. Accepted messages are posted to the main-thread handler for dispatchAction.
 * After close, expand, resize and open, the bridge calls mraid._internal.nativeCallComplete() in
 * the WebView; contentError sends no such signal.
 */
package io.cloudx.sdk.internal.renderer.mraid

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.renderer.RendererTelemetry
import org.json.JSONObject

/**
 * Parses and dispatches MRAID messages originating from MRAID content running inside the
 * WebView.
 *
 *  - Renderer-bridge messages larger than 1 MB rejected
 *  - Unknown actions rejected
 *  - Supported native actions dispatched on the main thread
 */
internal class MraidBridge(
    private val handler: MraidBridgeHandler,
    private val webViewProvider: () -> WebView,
    private val mainHandler: Handler = Handler(Looper.getMainLooper()),
    private val rendererTelemetry: RendererTelemetry
) {
    private val logger: CloudXLogger = CXLogger.forComponent("MraidBridge")

    /**
     * Posted to mainHandler because WebView.evaluateJavascript must run on the WebView's thread.
     * webViewProvider is only called when the posted task runs.
     */
    private fun signalNativeCallComplete() {
        mainHandler.post {
            webViewProvider().evaluateJavascript("mraid._internal.nativeCallComplete()", null)
        }
    }

    fun postMessage(jsonString: String) {
        // The limit counts string chars, 1 * 1024 * 1024 = 1,048,576, not encoded bytes. Rejected
        // messages return before any dispatch, so no completion signal is sent.
        if (jsonString.length > MAX_BRIDGE_MESSAGE_LENGTH) {
            logger.w("MRAID bridge message exceeds $MAX_BRIDGE_MESSAGE_LENGTH-char limit (${jsonString.length} chars)")
            rendererTelemetry.emitFailure("method_renderer_bridge_rejected")
            return
        }

        val json = try {
            JSONObject(jsonString)
        } catch (e: Exception) {
            logger.e("Failed to parse MRAID bridge message (${jsonString.length} chars)", e)
            rendererTelemetry.emitFailure("method_renderer_bridge_rejected")
            return
        }

        val action = json.optionalString("action")
        if (action.isBlank()) {
            logger.e("MRAID bridge message missing action")
            rendererTelemetry.emitFailure("method_renderer_bridge_rejected"); return
        }
        if (action !in SUPPORTED_ACTIONS) {
            logger.w("Rejecting unsupported MRAID action (${action.length} chars)")
            rendererTelemetry.emitFailure("method_renderer_bridge_rejected")
            return
        }

        logger.d("MRAID bridge action received: $action")
        // Only the dispatch is posted, so handler callbacks and the completion signal run on the
        // main looper after postMessage has returned.
        mainHandler.post { dispatchAction(action, json) }
    }

    private fun dispatchAction(action: String, body: JSONObject) {
        // These branches must match SUPPORTED_ACTIONS. An action allowed there without a branch
        // here throws IllegalStateException on the main thread.
        when (action) {
            "close" -> {
                handler.onClose()
                signalNativeCallComplete()
            }
            "expand" -> {
                handler.onExpand()
                signalNativeCallComplete()
            }
            "resize" -> {
                handler.onResize()
                signalNativeCallComplete()
            }
            "open" -> {
                // A url that is absent, not a String, or blank is ignored, but the completion
                // signal is still sent.
                val url = (body.opt("url") as? String)?.takeUnless { it.isBlank() }
                if (url == null) {
                    logger.w("Ignoring mraid.open with missing non-empty string url")
                    signalNativeCallComplete()
                    return
                }
                handler.onOpen(url)
                signalNativeCallComplete()
            }
            "contentError" -> {
                // A field that is missing or blank falls back to its default. A non-String value,
                // including JSON null, drops the whole report without calling the handler.
                val mediaType = body.optionalStringOrNull("mediaType", "unknown") ?: return
                val src = body.optionalStringOrNull("src", "(unknown)") ?: return
                val error = body.optionalStringOrNull("error", "Failed to load") ?: return
                handler.onContentError(mediaType, src, error)
            }
            else -> error("Unsupported action reached dispatcher: $action")
        }
    }

    /**
     * Returns the default when opt yields null for a missing key or the value is a blank String.
     * Any other non-String value logs a warning and returns null; for example, a number 5 for src
     * gives null.
     */
    private fun JSONObject.optionalStringOrNull(name: String, default: String): String? {
        val value = opt(name) ?: return default
        return (value as? String)?.ifBlank { default } ?: run {
            logger.w("Ignoring mraid.contentError with non-string $name")
            null
        }
    }

    internal companion object {
        const val NAME = "CloudXMRAIDBridge"
        const val MAX_BRIDGE_MESSAGE_LENGTH = 1 * 1024 * 1024
        private val SUPPORTED_ACTIONS = setOf(
            "close", "expand", "resize", "open", "contentError",
        )
    }
}
