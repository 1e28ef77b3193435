/*
 * Lists the MRAID states that MraidManager exposes through its state flow.
 */
package io.cloudx.sdk.internal.renderer.mraid

/** MRAID interface states. */
internal enum class MraidState(val value: String) {
  /**
   * Starting state; markRendererLoadComplete acts only while in it.
   */
  LOADING("loading"),
  DEFAULT("default"),
  HIDDEN("hidden")
}
