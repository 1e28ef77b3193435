/*
 * Contract for a native ad wrapper: a shared flow of wrapper events plus the loaded ad, which may
 * be null.
 */
package io.cloudx.sdk.internal.ads.nativead

import io.cloudx.sdk.CloudXNativeAd
import io.cloudx.sdk.internal.ads.CXAdapterWrapper
import kotlinx.coroutines.flow.SharedFlow

internal interface NativeAdapterWrapper : CXAdapterWrapper {
    val event: SharedFlow<NativeAdapterWrapperEvent>
    val loadedNativeAd: CloudXNativeAd?
}
