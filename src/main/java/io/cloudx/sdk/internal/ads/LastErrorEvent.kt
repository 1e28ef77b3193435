/*
 * Exposes the latest error event as a read-only StateFlow of any element type.
 */
package io.cloudx.sdk.internal.ads

import kotlinx.coroutines.flow.StateFlow

internal interface LastErrorEvent {
    val lastErrorEvent: StateFlow<*>
}
