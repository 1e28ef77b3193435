/*
 * Wraps an AdMob AdSize, exposing its width and height in dp directly and in pixels for a given
 * Context.
 */
package com.garlano.coreprovider.ads.banners

import android.content.Context
import com.google.android.gms.ads.AdSize

data class AdaptiveBannerSize(private val adSize: AdSize) {

    fun getHeightInPixels(context: Context) = adSize.getHeightInPixels(context)
    val heightDp: Int
        get() = adSize.height

    fun getWidthInPixels(context: Context) = adSize.getWidthInPixels(context)
    val widthDp: Int
        get() = adSize.width

}
