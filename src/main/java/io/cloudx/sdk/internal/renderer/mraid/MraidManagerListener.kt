package io.cloudx.sdk.internal.renderer.mraid

/**
 * Callbacks from [MraidManager] to the host renderer.
 *
 * Note: MRAID expand callbacks are intentionally absent because expand is a
 * **not-supported** MRAID renderer behavior.
 */
internal interface MraidManagerListener {
  /**
   * Called when a creative artifact fails to load (e.g. image, video).
   *
   * This is creative/media-specific, not a blanket "the whole ad failed"
   * signal. Some failures are safe to ignore because the creative can still render,
   * while others can affect engagement or completion tracking.
   */
  fun onMraidContentError(mediaType: String, src: String, error: String)

  /** Called once the renderer has finished loading the creative. */
  fun onMraidReady()

  /** Called when MRAID `close` is invoked on an `interstitial` placement. */
  fun onMraidClose()

  /** Called when MRAID `open` has opened a URL (e.g. CTA click). */
  fun onMraidOpenUrl(url: String)
}
