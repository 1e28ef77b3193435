/*
 * Holds the renderer's shared logger and turns MRAID manager callbacks into calls on a banner
 * adapter listener.
 */
package io.cloudx.sdk.internal.renderer

import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.adapter.CloudXAdViewAdapterListener
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.renderer.mraid.MraidManagerListener

internal val logger: CloudXLogger = CXLogger.forComponent("CloudXRenderer")

internal fun createBannerMraidManagerListener(
    listener: CloudXAdViewAdapterListener,
): MraidManagerListener = object : MraidManagerListener {
    // Every open-url request is reported as a click, and the URL itself is not forwarded.
    override fun onMraidOpenUrl(url: String) {
        listener.onAdClicked()
    }

    // Ready and close events have no banner-side effect.
    override fun onMraidReady() {
    }

    override fun onMraidClose() {
    }

    override fun onMraidContentError(
        mediaType: String,
        src: String,
        error: String,
    ) {
        // Content errors only log a warning and never fail the ad. Image failures are worded as
        // optional assets.
        if (mediaType == "image" || mediaType == "image-source") {
            logger.w("Banner MRAID optional asset failed to load ($mediaType): $src ($error)")
        } else {
            logger.w("Banner MRAID reported content load failure without failing the ad ($mediaType): $src ($error)")
        }
    }
}
