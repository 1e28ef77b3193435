package com.garlano.coreprovider.ads.natives.data

import android.graphics.drawable.Drawable
import android.net.Uri

/**
 * A class used to retrieve relevant data from a loaded native ad.
 */
data class NativeAdData(
        val adIcon: AdIconContainer,
        val enableMediaView: Boolean,
        val headline: String?,
        val callToAction : String?,
        val adPrice: String?
) {

    /**
     * An icon comes either as a ready Drawable or as a Uri; None carries no icon.
     */
    sealed class AdIconContainer {
        data class AdIconDrawable(val drawable: Drawable): AdIconContainer()
        data class AdIconUri(val uri: Uri): AdIconContainer()
        object None: AdIconContainer()
    }
}
