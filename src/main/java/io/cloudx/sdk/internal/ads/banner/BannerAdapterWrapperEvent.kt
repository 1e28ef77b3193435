/*
 * Events a banner adapter wrapper emits. Lifecycle signals carry no data and are singleton
 * objects, while errors carry a CloudXError, so collectors can match every case exhaustively with
 * when.
 */
package io.cloudx.sdk.internal.ads.banner

import io.cloudx.sdk.CloudXError

internal sealed class BannerAdapterWrapperEvent {
    object Load : BannerAdapterWrapperEvent()
    object Show : BannerAdapterWrapperEvent()
    object Hide : BannerAdapterWrapperEvent()
    object Expanded : BannerAdapterWrapperEvent()
    object Collapsed : BannerAdapterWrapperEvent()
    object Impression : BannerAdapterWrapperEvent()
    object Click : BannerAdapterWrapperEvent()
    data class Error(val error: CloudXError) : BannerAdapterWrapperEvent()
}
