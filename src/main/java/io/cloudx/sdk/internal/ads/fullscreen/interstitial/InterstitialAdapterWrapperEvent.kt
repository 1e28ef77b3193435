/*
 * Defines the events an interstitial adapter wrapper can report: load, show, hide, impression and
 * click as singletons, and errors that carry a CloudXError.
 */
package io.cloudx.sdk.internal.ads.fullscreen.interstitial

import io.cloudx.sdk.CloudXError

internal sealed class InterstitialAdapterWrapperEvent {

    object Load : InterstitialAdapterWrapperEvent()

    object Show : InterstitialAdapterWrapperEvent()

    object Hide : InterstitialAdapterWrapperEvent()

    object Impression : InterstitialAdapterWrapperEvent()

    object Click : InterstitialAdapterWrapperEvent()

    data class Error(val error: CloudXError) : InterstitialAdapterWrapperEvent()
}
