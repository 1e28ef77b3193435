package io.cloudx.sdk.internal.ads

import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXDestroyable
import io.cloudx.sdk.internal.util.CXResult

/**
 * The interface is internal, so its implementations live in this module. load reports
 * failure through CXResult rather than by throwing.
 */
internal interface CXAdapterWrapper : LastErrorEvent, CloudXDestroyable, CloudXAd {
    suspend fun load(): CXResult<Unit>
}
