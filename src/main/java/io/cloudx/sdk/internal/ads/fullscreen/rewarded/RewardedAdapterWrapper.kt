/*
 * Narrows the fullscreen adapter wrapper to rewarded adapter events.
 */
package io.cloudx.sdk.internal.ads.fullscreen.rewarded

import io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdAdapterWrapper

internal interface RewardedAdapterWrapper : FullscreenAdAdapterWrapper<RewardedAdapterWrapperEvent>
