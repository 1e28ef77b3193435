/*
 * Narrows the full-screen adapter contract to interstitial events, keeping its readiness check and
 * show call unchanged.
 */
package io.cloudx.sdk.internal.ads.fullscreen.interstitial

import io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdAdapterWrapper

internal interface InterstitialAdapterWrapper : FullscreenAdAdapterWrapper<InterstitialAdapterWrapperEvent>
