/*
 * Exposes a rewarded ad unit to publishers by delegating load, show, readiness, destroy and extra
 * parameters to a FullscreenAdManager built for the REWARDED format. Listener assignments are
 * forwarded to that manager. A mapping lambda turns rewarded wrapper events into generic
 * fullscreen events and handles rewards itself.
 */
package io.cloudx.sdk.internal.ads.fullscreen.rewarded

import android.app.Activity
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXRewardedAd
import io.cloudx.sdk.CloudXRewardedListener
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdEvent
import io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdManager

internal class RewardedManager(
        private val adUnitId: String,
        private val adLoader: AdLoader<RewardedAdapterWrapper>
) : CloudXRewardedAd {

    /**
     * The `= null` initializer writes the backing field directly, so the setter, which uses
     * fullscreenAdManager declared further down, never runs before that property is initialized.
     */
    override var listener: CloudXRewardedListener? = null
        set(value) {
            field = value
            fullscreenAdManager.listener = value
        }

    override var revenueListener: CloudXAdRevenueListener? = null
        set(value) {
            field = value
            fullscreenAdManager.revenueListener = value
        }

    override fun show(activity: Activity, placement: String?, customData: String?) {
        fullscreenAdManager.show(activity, placement, customData)
    }

    override fun destroy() {
        fullscreenAdManager.destroy()
    }

    override fun isAdReady() = fullscreenAdManager.isAdReady()

    override fun load() {
        fullscreenAdManager.load()
    }

    /**
     * The mapper returns null for events that should not become fullscreen events, and Load and
     * Error reach null through the else branch. The Reward branch reads the listener when the
     * event arrives, so a listener swapped after load still gets the reward.
     */
    val fullscreenAdManager: FullscreenAdManager<RewardedAdapterWrapper, RewardedAdapterWrapperEvent> =
        FullscreenAdManager("RewardedManager",
            adUnitId,
            CloudXAdFormat.REWARDED,
            adLoader,
            { event, ad ->
                when {
                    event == RewardedAdapterWrapperEvent.Show -> FullscreenAdEvent.Show
                    event is RewardedAdapterWrapperEvent.Click -> FullscreenAdEvent.Click
                    event == RewardedAdapterWrapperEvent.Hide -> FullscreenAdEvent.Hide
                    event == RewardedAdapterWrapperEvent.Impression -> FullscreenAdEvent.Impression
                    // Rewards go straight to the listener and map to no fullscreen event.
                    event is RewardedAdapterWrapperEvent.Reward ->
                        listener?.onUserRewarded(ad, event.reward).let { null }
                    else -> null
                }
            },
        )

    override fun setExtraParameter(key: String, value: Any?) {
        fullscreenAdManager.setExtraParameter(key, value)
    }
}
