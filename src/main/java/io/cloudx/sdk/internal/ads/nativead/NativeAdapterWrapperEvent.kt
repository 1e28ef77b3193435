/*
 * Events a native adapter wrapper emits: a load carrying the ad and optional extras, an impression
 * with optional extras, click, expiry, close, and an error carrying a CloudXError.
 */
package io.cloudx.sdk.internal.ads.nativead

import android.os.Bundle
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXNativeAd

internal sealed class NativeAdapterWrapperEvent {
    data class NativeAdLoaded(val nativeAd: CloudXNativeAd, val extraInfo: Bundle?) : NativeAdapterWrapperEvent()
    data class Impression(val extraInfo: Bundle?) : NativeAdapterWrapperEvent()
    object Click : NativeAdapterWrapperEvent()
    object Expired : NativeAdapterWrapperEvent()
    object Closed : NativeAdapterWrapperEvent()
    data class Error(val error: CloudXError) : NativeAdapterWrapperEvent()
}
