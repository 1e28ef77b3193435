package io.cloudx.sdk.internal.renderer.mraid

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.common.ViewExposure
import io.cloudx.sdk.internal.renderer.ExternalLinkHandler
import io.cloudx.sdk.internal.renderer.RendererClickUrlPolicy
import io.cloudx.sdk.internal.renderer.RendererTelemetry
import io.cloudx.sdk.internal.util.ThreadUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * MRAID manager for a renderer's web view.
 *
 * Drives the creative's `mraid._internal` JavaScript API (state, viewability, exposure,
 * position and audio volume) and handles calls coming back over the bridge.
 *
 * - mraid.expand — not supported: reportMraidError("Expand is not supported", "expand").
 * - mraid.resize — not supported: reportMraidError("Resize is not supported", "resize").
 * - mraid.close — on interstitial listener.onMraidClose() is called; on inline close is not
 *   supported: reportMraidError("Close is not supported", "close").
 * - mraid.open — only allowed URLs, and only after a user touch on the web view.
 */
internal class MraidManager(
  private val context: Context,
  private val webView: MraidWebView,
  private val externalLinkHandler: ExternalLinkHandler,
  private val listener: MraidManagerListener,
  private val placementType: MraidPlacementType = MraidPlacementType.INLINE,
  private val scope: CoroutineScope = ThreadUtils.createMainScope("MraidManager"),
  mainHandler: Handler = Handler(Looper.getMainLooper()),
  private val rendererTelemetry: RendererTelemetry,
) : MraidBridgeHandler {

  private val logger: CloudXLogger = CXLogger.forComponent("MraidManager")

  private val bridge = MraidBridge(
    this,
    { webView },
    mainHandler,
    rendererTelemetry
  )

  /**
   * Starts as LOADING. markRendererLoadComplete acts only while LOADING, so DEFAULT is entered
   * once, and the HIDDEN set by cleanup blocks any later load completion.
   */
  private val _state = MutableStateFlow(MraidState.LOADING)

  /** Current MRAID state as a [StateFlow]. `LOADING` → `DEFAULT` → `HIDDEN`. */
  val state: StateFlow<MraidState> = _state.asStateFlow()

  /**
   * Gates both the one-time setDefaultPosition call and the markReady event. cleanup resets it.
   */
  private var hasSentDefaultPosition = false
  private var positionLayoutListener: View.OnLayoutChangeListener? = null
  private val creativeReadyGate = CreativeReadyGate()
  private val cachedSignals = CachedMraidSignals()

  private val audioVolumeTracker = AudioVolumeTracker(context, mainHandler) { percent ->
    runMraidInternalJavaScript("onAudioVolumeChange", percent.toString())
  }

  /**
   * The bridge is registered before load observation starts, so creative calls arriving once the
   * page reports loaded reach this manager.
   */
  init {
    webView.registerBridge(bridge)
    observeWebViewLoad()
  }

  /**
   * The guard drops calls made before the creative's MRAID script defines the method. args is
   * inserted as raw JavaScript, so string values must go through toJavaScriptArgument first.
   */
  private fun runMraidInternalJavaScript(method: String, args: String = "") {
    webView.runJavaScript(
      "if(window.mraid&&window.mraid._internal&&window.mraid._internal.$method){" +
        "window.mraid._internal.$method($args);}"
    )
  }

  /**
   * Fire creative ready event when conditions are met.
   */
  private fun fireCreativeReadyEventIfReady() {
    // This runs after load completes and after every position update, so markReady can follow
    // whichever of the two happens last. The gate decides using hasSentDefaultPosition.
    if (!creativeReadyGate.canFire(hasSentDefaultPosition)) {
      return
    }
    creativeReadyGate.markCreativeReadySent()
    runMraidInternalJavaScript("markReady")
  }

  private fun hasValidPositionSize(): Boolean {
    // A detached or zero-sized view gives no usable screen position, so positions wait for a real
    // layout.
    return webView.isAttachedToWindow && webView.width > 0 && webView.height > 0
  }

  /**
   * Call when renderer load is complete (ad ready for display).
   */
  internal fun markRendererLoadComplete() {
    // The page-load flow may emit true more than once. Repeats, and calls after cleanup has set
    // HIDDEN, are ignored.
    if (_state.value != MraidState.LOADING) return

    // The DEFAULT state is not pushed to the creative through onStateChange.
    updateState(MraidState.DEFAULT, notifyJavaScript = false)
    updatePositionsWhenLaidOut()

    // Signals that arrived while LOADING were cached and are replayed now. Viewability sent during
    // LOADING did not start volume tracking, so this replay is what starts it.
    cachedSignals.lastViewability?.let { updateViewability(it) }
    cachedSignals.lastExposure?.let { updateExposure(it) }

    // Notify listener that creative is ready
    listener.onMraidReady()
    creativeReadyGate.markRendererPrepared()

    // Try fire creative ready event (will fire if position is already set)
    fireCreativeReadyEventIfReady()

    logger.d("MRAID renderer load complete")
  }

  private fun observeWebViewLoad() {
    // Collection ends when cleanup cancels the scope.
    scope.launch {
      webView.isPageLoaded().collect { isLoaded ->
        if (isLoaded) markRendererLoadComplete()
      }
    }
  }

  private fun removePositionLayoutListener() {
    // The listener field is cleared so a later updatePositionsWhenLaidOut can attach a fresh
    // listener.
    positionLayoutListener?.let(webView::removeOnLayoutChangeListener)
    positionLayoutListener = null
  }

  /**
   * Reports a rejected or failed MRAID action to the creative through
   * `mraid._internal.onError(message, action)`.
   *
   * Both `message` and `action` are escaped with `toJavaScriptArgument`
   * so they are embedded as JS string literals.
   */
  private fun reportMraidError(message: String, action: String) {
    runMraidInternalJavaScript(
      "onError",
      "${message.toJavaScriptArgument()}, ${action.toJavaScriptArgument()}"
    )
  }

  private fun updateAudioVolumeTracking(viewable: Boolean) {
    // A viewable signal during LOADING falls through both branches. When the view is not viewable,
    // the creative receives a null volume.
    if (viewable && _state.value != MraidState.LOADING) {
      audioVolumeTracker.start()
    } else if (!viewable) {
      audioVolumeTracker.stop()
      runMraidInternalJavaScript("onAudioVolumeChange", "null")
    }
  }

  /**
   * Update position information to creative.
   */
  private fun updatePositions() {
    // For example, at density 2.5 a view at (250, 100) sized 800x125 px reports 100, 40, 320, 50.
    // Division truncates toward zero.
    val location = IntArray(2)
    webView.getLocationOnScreen(location)

    // Convert pixels to density-independent pixels (falls back to 1 for a non-positive density)
    val density = context.resources.displayMetrics.density.takeIf { it > 0f } ?: 1f
    val x = (location[0] / density).toInt()
    val y = (location[1] / density).toInt()
    val width = (webView.width / density).toInt()
    val height = (webView.height / density).toInt()

    // Send default position only once
    if (!hasSentDefaultPosition) {
      hasSentDefaultPosition = true
      runMraidInternalJavaScript("setDefaultPosition", "$x, $y, $width, $height")
    }

    // Send current position
    runMraidInternalJavaScript("setCurrentPosition", "$x, $y, $width, $height")

    // Try to fire creative ready event after sending position
    fireCreativeReadyEventIfReady()
  }

  private fun updatePositionsWhenLaidOut() {
    // The size is checked immediately, and the listener then resends the position after every
    // valid layout pass.
    if (hasValidPositionSize()) {
      updatePositions()
    }

    // At most one layout listener is attached at a time.
    if (positionLayoutListener != null) return

    val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
      if (hasValidPositionSize()) {
        updatePositions()
      }
    }
    webView.addOnLayoutChangeListener(layoutListener)
    positionLayoutListener = layoutListener
  }

  /**
   * Update MRAID state and optionally notify JS of the change.
   */
  private fun updateState(newState: MraidState, notifyJavaScript: Boolean = true) {
    _state.value = newState

    if (notifyJavaScript) {
      runMraidInternalJavaScript("onStateChange", newState.value.toJavaScriptArgument())
    }
    logger.d("State changed to $newState")
  }

  /**
   * Clean up resources and notify JS.
   */
  fun cleanup() {
    logger.d("Cleaning up MRAID manager")
    // dispose is sent first. The following viewability and exposure resets also stop volume
    // tracking and send a null volume, and cachedSignals is cleared only afterwards so no stale
    // value survives.
    runMraidInternalJavaScript("dispose", "")
    updateViewability(false)
    updateExposure(ViewExposure.none)
    audioVolumeTracker.stop()
    removePositionLayoutListener()
    creativeReadyGate.reset()
    hasSentDefaultPosition = false
    cachedSignals.reset()
    // Once HIDDEN is set, this manager can never return to DEFAULT. scope.cancel comes last and
    // stops page-load collection.
    updateState(MraidState.HIDDEN, notifyJavaScript = false)
    scope.cancel()
  }

  /**
   * JS Bridge: mraid.close()
   * Close is **not** supported on inline (only interstitial creatives).
   * When the creative closes on interstitial, the SDK handler is called so it can close itself.
   */
  override fun onClose() {
    logger.d("mraid.close()")
    when (placementType) {
      MraidPlacementType.INLINE -> {
        rendererTelemetry.emitFailure("method_renderer_mraid_close_rejected")
        reportMraidError("Close is not supported", "close")
      }

      MraidPlacementType.INTERSTITIAL -> listener.onMraidClose()
    }
  }

  /**
   * JS Bridge: reportError (creative content failure)
   */
  override fun onContentError(mediaType: String, src: String, error: String) {
    // Only a URL summary and the error length are logged; the full values still go to the
    // listener.
    val srcSummary = src.toMraidLogUrlSummary()
    // Both branches emit the same telemetry and notify the listener. Only the log level differs.
    if (mediaType == "image" || mediaType == "image-source") {
      logger.w(
        "Optional creative asset failed to load, but the ad can usually still render: " +
          "mediaType=$mediaType, src=$srcSummary, errorLength=${error.length}"
      )
    } else {
      logger.e("Creative content error: mediaType=$mediaType, src=$srcSummary, errorLength=${error.length}")
    }
    rendererTelemetry.emitFailure("renderer_media_load_failure")
    listener.onMraidContentError(mediaType, src, error)
  }

  /**
   * JS Bridge: mraid.expand()
   * Not supported — rejected end-to-end (no fallback).
   */
  override fun onExpand() {
    logger.d("mraid.expand()")
    // Not supported: reject end-to-end. No fallback to in-place.
    rendererTelemetry.emitFailure("renderer_mraid_expand_error")
    reportMraidError("Expand is not supported", "expand")
  }

  /**
   * JS Bridge: mraid.open(url)
   *
   * ## On clicks/commands
   * Gate: the URL must pass the click URL policy and the web view must have been touched.
   */
  override fun onOpen(url: String) {
    logger.d("mraid.open(${url.toMraidLogUrlSummary()})")

    // Validate URL scheme using the shared allowlist, then check user gesture
    val validatedUrl = RendererClickUrlPolicy.toExternalUrl(url)
    // The scheme is checked before the touch, so a disallowed URL is reported as such even after a
    // touch.
    if (validatedUrl == null) {
      logger.w("Blocking mraid.open() with unsupported URL (${url.toMraidLogUrlSummary()})")
      rendererTelemetry.emitFailure("method_renderer_mraid_open_denied", "disallowed_scheme")
      rendererTelemetry.emitFailure("renderer_click_blocked", "disallowed_scheme")
      reportMraidError("Unsupported URL", "open")
      return
    }

    if (!webView.wasTouched()) {
      logger.w("Blocking mraid.open() without user touch")
      rendererTelemetry.emitFailure("method_renderer_mraid_open_denied", "user_activation_required")
      rendererTelemetry.emitFailure("renderer_click_blocked", "user_activation_required")
      reportMraidError("Open requires a user click", "open")
      return
    }

    // The listener hears about the URL only if the handler returns success.
    val result = externalLinkHandler(validatedUrl)
    result.fold(
      onSuccess = {
        listener.onMraidOpenUrl(validatedUrl)
      },
      onFailure = { error ->
        logger.e("Failed to open external URL (${validatedUrl.toMraidLogUrlSummary()})", error)
        rendererTelemetry.emitFailure("method_renderer_mraid_open_denied", "external_open_failed")
        reportMraidError("Failed to open URL", "open")
      }
    )
  }

  /**
   * JS Bridge: mraid.resize()
   * Not supported — rejected end-to-end.
   */
  override fun onResize() {
    logger.d("mraid.resize()")
    rendererTelemetry.emitFailure("renderer_mraid_resize_error")
    reportMraidError("Resize is not supported", "resize")
  }

  /**
   * Update exposure information (JS Bridge).
   */
  fun updateExposure(exposure: ViewExposure) {
    // The value is cached before sending so markRendererLoadComplete can replay it if the creative
    // was still loading.
    cachedSignals.lastExposure = exposure

    val density = context.resources.displayMetrics.density.takeIf { it > 0f } ?: 1f
    runMraidInternalJavaScript("onExposureChange", exposure.toJavaScriptArgument(density))
  }

  /**
   * Update viewability (JS Bridge).
   */
  fun updateViewability(viewable: Boolean) {
    cachedSignals.lastViewability = viewable

    runMraidInternalJavaScript("onViewableChange", "$viewable")
    updateAudioVolumeTracking(viewable)
  }
}
