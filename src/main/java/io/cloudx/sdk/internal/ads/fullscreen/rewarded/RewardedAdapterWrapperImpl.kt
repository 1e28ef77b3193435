/*
 * Wraps a rewarded network adapter and turns its listener callbacks into events on a shared flow,
 * emitted from a main-thread coroutine scope. Clicks, impressions, rewards and errors also go
 * straight to the lifecycle tracker, tagged with the placement and custom data that the last show
 * stored. load starts waiting for the first Load or Error event, then asks the adapter to load.
 * destroy cancels the scope, so callbacks that arrive afterwards emit nothing.
 */
package io.cloudx.sdk.internal.ads.fullscreen.rewarded

import android.app.Activity
import android.os.Bundle

import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.adapter.CloudXRewardedAdapter
import io.cloudx.sdk.adapter.CloudXRewardedAdapterListener
import io.cloudx.sdk.internal.cloudXAdValues
import io.cloudx.sdk.internal.adapter.AdapterParamsFactory
import io.cloudx.sdk.internal.ads.AdLifecycleTracker
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import io.cloudx.sdk.internal.util.ThreadUtils

import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * Wraps a [CloudXRewardedAdapter] and exposes its callbacks as events.
 */
internal class RewardedAdapterWrapperImpl(
    override val adUnitId: String,
    override val networkName: String,
    override val networkPlacement: String?,
    override val revenue: Double,
    private val adLifecycleTracker: AdLifecycleTracker,
    private val trackPlacementAndCustomData: (placement: String?, customData: String?) -> Unit,
    auctionPayload: String,
    bidPayload: String,
    arbiterAuctionPayload: String? = null,
    arbiterBidPayload: String? = null,
    createRewardedAdapter: (listener: CloudXRewardedAdapterListener) -> CloudXRewardedAdapter,
) : RewardedAdapterWrapper {


    /**
     * Null until show is called; it keeps the last shown value for later click, impression and
     * reward tracking.
     */
    override var placement: String? = null
        private set
    override val adFormat: CloudXAdFormat = CloudXAdFormat.REWARDED
    override val adValues: Map<String, String> = cloudXAdValues(auctionPayload, bidPayload, arbiterAuctionPayload, arbiterBidPayload)

    private var customData: String? = null

    private val scope = ThreadUtils.createMainScope("RewardedAdapterWrapper")

    /**
     * Has no replay and no buffer, so events emitted while nobody collects are lost, and emit
     * suspends until current collectors take the event. That is why each callback emits inside a
     * launched coroutine rather than blocking the caller.
     */
    private val _event = MutableSharedFlow<RewardedAdapterWrapperEvent>()
    private val _lastErrorEvent = MutableStateFlow<CloudXError?>(null)

    override val event: SharedFlow<RewardedAdapterWrapperEvent> = _event

    override val lastErrorEvent: StateFlow<CloudXError?> = _lastErrorEvent

    /**
     * Must stay below scope and the flows, because the listener built here uses them once the
     * adapter calls back.
     */
    private val rewardedAdapter = createRewardedAdapter(createAdapterListener())

    // Forwards adapter callbacks to the lifecycle tracker and the event flow.
    private fun createAdapterListener(): CloudXRewardedAdapterListener =
        object : CloudXRewardedAdapterListener {
            override fun onAdLoaded(extraInfo: Bundle) {
                scope.launch {
                    _event.emit(RewardedAdapterWrapperEvent.Load)
                }
            }

            override fun onAdError(error: CloudXError, extraInfo: Bundle) {

                // Tracked at once on the calling thread, before the error event is emitted.
                adLifecycleTracker.trackError(error)

                scope.launch {
                    _event.emit(RewardedAdapterWrapperEvent.Error(error))
                    // Set after the emit, so a collector of event sees the error before
                    // lastErrorEvent changes.
                    _lastErrorEvent.value = error
                }
            }

            override fun onAdDisplayed(extraInfo: Bundle) {
                scope.launch {
                    _event.emit(RewardedAdapterWrapperEvent.Show)
                }
            }

            override fun onAdHidden(extraInfo: Bundle) {
                scope.launch {
                    _event.emit(RewardedAdapterWrapperEvent.Hide)
                }
            }

            override fun onAdClicked(extraInfo: Bundle) {

                adLifecycleTracker.trackClick(placement, customData)

                scope.launch {
                    _event.emit(RewardedAdapterWrapperEvent.Click)
                }
            }

            override fun onAdImpression(extraInfo: Bundle) {

                adLifecycleTracker.trackImpression(placement, customData)

                scope.launch {
                    _event.emit(RewardedAdapterWrapperEvent.Impression)
                }
            }

            override fun onUserRewarded(reward: CloudXReward, extraInfo: Bundle) {

                adLifecycleTracker.trackReward(reward, placement, customData)

                scope.launch {
                    _event.emit(RewardedAdapterWrapperEvent.Reward(reward))
                }
            }
        }

    override fun destroy() {
        // Cancelling first stops pending emits and makes an in-progress load fail with a
        // cancellation exception when it awaits.
        scope.cancel()
        rewardedAdapter.destroy()
    }

    override fun isAdReady() = rewardedAdapter.isAdReady()

    override suspend fun load(): CXResult<Unit> {
        // The waiter is queued on the scope before the adapter load call. With no replay, an event
        // emitted before the waiter subscribes would be missed.
        val loadResult = scope.async {
            event.first { it is RewardedAdapterWrapperEvent.Load || it is RewardedAdapterWrapperEvent.Error }
        }

        rewardedAdapter.load(loadParams = AdapterParamsFactory.createLoadParams())

        val adapterEvent = loadResult.await()
        // Only Load or Error can reach here because of the filter above. Error becomes a failure
        // carrying the adapter's error, and Load becomes success.
        return when (adapterEvent) {
            is RewardedAdapterWrapperEvent.Error -> adapterEvent.error.toFailure()
            else -> Unit.toSuccess()
        }
    }

    override fun show(activity: Activity, placement: String?, customData: String?) {
        // Stored before the adapter show call, so callbacks fired during showing already carry
        // these values.
        this.placement = placement
        this.customData = customData

        trackPlacementAndCustomData(placement, customData)

        rewardedAdapter.show(showParams = AdapterParamsFactory.createShowParams(activity))
    }
}
