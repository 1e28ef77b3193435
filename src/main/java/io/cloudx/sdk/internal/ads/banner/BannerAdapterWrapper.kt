/*
 * A banner adapter wrapper that exposes its ad lifecycle as a flow of events.
 */
package io.cloudx.sdk.internal.ads.banner

import io.cloudx.sdk.internal.ads.CXAdapterWrapper
import kotlinx.coroutines.flow.Flow

internal interface BannerAdapterWrapper: CXAdapterWrapper {

    val event: Flow<BannerAdapterWrapperEvent>
}
