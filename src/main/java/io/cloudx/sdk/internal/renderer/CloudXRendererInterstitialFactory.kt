/*
 * Picks an interstitial adapter by creative type. HTML markup goes straight to
 * MraidBidInterstitial with the context, markup and listener, and no web view or manager is built
 * here.
 */
package io.cloudx.sdk.internal.renderer

import android.content.Context
import io.cloudx.sdk.adapter.CloudXInterstitialAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener
import io.cloudx.sdk.internal.renderer.mraid.MraidBidInterstitial

object CloudXRendererInterstitialFactory {

    fun create(
        context: Context,
        adm: String,
        listener: CloudXInterstitialAdapterListener,
        creativeType: CreativeType,
    ): CloudXInterstitialAdapter {
        logger.d("Creating interstitial adapter with creativeType=$creativeType")
        return when (creativeType) {
            CreativeType.HTML -> {
                MraidBidInterstitial(
                    context = context,
                    adm = adm,
                    listener = listener,
                )
            }

            // VAST throws an IllegalStateException instead of returning an adapter, so callers
            // must handle it.
            CreativeType.VAST -> {
                throw IllegalStateException("VAST interstitial not yet supported")
            }
        }
    }
}
