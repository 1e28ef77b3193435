package io.cloudx.sdk.internal.ads

import kotlinx.coroutines.flow.B0

/**
 * Every CXAdapterWrapper inherits this, so each adapter wrapper must expose lastErrorEvent.
 */
internal interface LastErrorEvent {
    val lastErrorEvent: B0
}
