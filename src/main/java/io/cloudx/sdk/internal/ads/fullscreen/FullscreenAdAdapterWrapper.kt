/*
 * Describes a full-screen ad adapter that emits typed events on a shared flow, reports whether it
 * is ready and shows on an activity.
 */
package io.cloudx.sdk.internal.ads.fullscreen

import android.app.Activity
import io.cloudx.sdk.internal.ads.CXAdapterWrapper
import kotlinx.coroutines.flow.SharedFlow

internal interface FullscreenAdAdapterWrapper<Event> : CXAdapterWrapper {
    val event: SharedFlow<Event>
    fun isAdReady(): Boolean
    fun show(activity: Activity, placement: String?, customData: String?)
}
