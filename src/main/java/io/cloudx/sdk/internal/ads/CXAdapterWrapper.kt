package io.cloudx.sdk.internal.ads

import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXDestroyable
import io.cloudx.sdk.internal.util.CXResult

/**
 * The interface is sealed, so its implementations live in this module and package. load reports
 * failure through CXResult rather than by throwing.
 */
internal sealed interface CXAdapterWrapper : LastErrorEvent, CloudXDestroyable, CloudXAd {
    suspend fun load(): CXResult<Unit>
}
