package io.cloudx.sdk.internal.renderer.mraid

/**
 * MRAID placement type of the ad.
 */
internal enum class MraidPlacementType(val value: String) {
  /**
   * value is the lowercase name. MraidManager branches on the enum constant itself.
   */
  INLINE("inline"),
  INTERSTITIAL("interstitial")
}
