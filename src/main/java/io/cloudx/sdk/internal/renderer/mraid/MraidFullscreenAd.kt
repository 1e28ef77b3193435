/*
 * Factory for a fullscreen MRAID ad built from ad markup; the advertising-id source defaults to
 * AdvertisingIdProvider.instance(context) unless the caller passes one.
 */
package io.cloudx.sdk.internal.renderer.mraid

import android.content.Context
import io.cloudx.sdk.internal.advertisingid.AdvertisingIdProvider
import io.cloudx.sdk.internal.renderer.FullscreenAd

internal fun MraidFullscreenAd(
    context: Context,
    adm: String,
    listener: FullscreenAd.Listener?,
    advertisingIdProvider: AdvertisingIdProvider = AdvertisingIdProvider.instance(context),
): FullscreenAd<FullscreenAd.Listener> {
    return MraidFullscreenAdImpl(context, adm, listener, advertisingIdProvider)
}
