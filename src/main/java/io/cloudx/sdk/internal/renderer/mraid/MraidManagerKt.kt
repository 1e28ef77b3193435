package io.cloudx.sdk.internal.renderer.mraid

import io.cloudx.sdk.internal.common.ViewExposure

/**
 * Converts a Kotlin String to a single-quoted JavaScript string literal for
 * interpolation into a JS call (e.g. `mraid._internal.onError('msg', 'action')`).
 *
 * Escapes backslash first, then the single quote, newline and carriage return.
 */
internal fun String.toJavaScriptArgument(): String {
  // Backslashes are escaped first, otherwise the backslashes added for quotes would be doubled.
  // For example, a'b becomes 'a\'b'.
  return "'"
    .plus(
      replace("\\", "\\\\")
        .replace("'", "\\'")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
    )
    .plus("'")
}

/**
 * Converts ViewExposure to JS object notation.
 *
 * Converts pixel values to density-independent pixels.
 * Note: occlusionRectangles is always set to null.
 */
internal fun ViewExposure.toJavaScriptArgument(density: Float): String {
  val percentage = "\"exposedPercentage\":$exposedPercentage"

  // Each field is converted separately. At density 2, x = 5 becomes 2 and width = 301 becomes 150.
  val rect = visibleRectangle.let {
    val dpX = it.x.toDensityIndependentPixels(density)
    val dpY = it.y.toDensityIndependentPixels(density)
    val dpWidth = it.width.toDensityIndependentPixels(density)
    val dpHeight = it.height.toDensityIndependentPixels(density)

    val visibleRectXDP = "\"x\":$dpX,"
    val visibleRectYDP = "\"y\":$dpY,"
    val visibleRectWidthDP = "\"width\":$dpWidth,"
    val visibleRectHeightDP = "\"height\":$dpHeight"

    "\"visibleRectangle\":{$visibleRectXDP$visibleRectYDP$visibleRectWidthDP$visibleRectHeightDP}"
  }

  val occlusionRegions = "\"occlusionRectangles\":null"

  return "{$percentage,$rect,$occlusionRegions}"
}

/**
 * Convert view pixels to density-independent pixels (dp).
 */
private fun Int.toDensityIndependentPixels(density: Float): Int =
  (this / density).toInt()
