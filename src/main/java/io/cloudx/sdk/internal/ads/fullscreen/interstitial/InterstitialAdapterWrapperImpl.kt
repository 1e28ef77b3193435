/*
 * Wraps one interstitial network adapter. Its listener callbacks become events on a shared flow,
 * and the most recent error is kept in a state flow, while clicks, impressions and errors are also
 * reported to the lifecycle tracker. The adapter is created once at construction, with a listener
 * bound to this wrapper's scope and flows. load() waits on the event flow for the first Load or
 * Error and turns it into a result. show() stores placement and custom data before showing, and
 * destroy() cancels the scope so later callbacks emit nothing.
 */
package io.cloudx.sdk.internal.ads.fullscreen.interstitial

import android.app.Activity
import android.os.Bundle

import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.adapter.CloudXInterstitialAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener
import io.cloudx.sdk.internal.cloudXAdValues
import io.cloudx.sdk.internal.adapter.AdapterParamsFactory
import io.cloudx.sdk.internal.ads.AdLifecycleTracker
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * The adapter factory is called exactly once, during construction. The placement callback runs on
 * every show().
 */
internal class InterstitialAdapterWrapperImpl(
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
    createInterstitialAdapter: (CloudXInterstitialAdapterListener) -> CloudXInterstitialAdapter,
) : InterstitialAdapterWrapper {

    override val adFormat: CloudXAdFormat = CloudXAdFormat.INTERSTITIAL

    /**
     * Computed once from the four payloads when the wrapper is built. The arbiter payloads may be
     * null.
     */
    override val adValues: Map<String, String> = cloudXAdValues(
        auctionPayload,
        bidPayload,
        arbiterAuctionPayload,
        arbiterBidPayload,
    )

    private val scope: CoroutineScope = ThreadUtils.createMainScope("InterstitialAdapterWrapper")

    /**
     * This flow has no replay and no buffer. Events emitted while nothing is collecting are
     * dropped, and emit suspends until every current collector has received the event.
     */
    private val _event =
        MutableSharedFlow<InterstitialAdapterWrapperEvent>()
    /**
     * Starts as null and is set after each Error event is emitted. Nothing shown here resets it.
     */
    private val _lastErrorEvent: MutableStateFlow<CloudXError?> = MutableStateFlow(null)
    override val event: SharedFlow<InterstitialAdapterWrapperEvent> = _event
    override val lastErrorEvent: StateFlow<CloudXError?> = _lastErrorEvent

    /**
     * Tracker calls run at once on the callback's thread. Flow emissions are launched on the main
     * scope, so collectors see them asynchronously.
     */
    private val interstitialAdapter: CloudXInterstitialAdapter =
        createInterstitialAdapter(
            object : CloudXInterstitialAdapterListener {

                override fun onAdClicked(extraInfo: Bundle?) {
                    // Uses the placement and custom data from the latest show(). Both are null if
                    // show() has not been called yet.
                    adLifecycleTracker.trackClick(placement, customData)
                    scope.launch {
                        _event.emit(InterstitialAdapterWrapperEvent.Click)
                    }
                }

                override fun onAdDisplayed(extraInfo: Bundle?) {
                    scope.launch {
                        _event.emit(InterstitialAdapterWrapperEvent.Show)
                    }
                }

                override fun onAdError(error: CloudXError, extraInfo: Bundle?) {
                    adLifecycleTracker.trackError(error)
                    scope.launch {
                        _event.emit(InterstitialAdapterWrapperEvent.Error(error))
                        // Assigned only after the emit resumes, so current collectors receive the
                        // Error before this value changes.
                        _lastErrorEvent.value = error
                    }
                }

                override fun onAdHidden(extraInfo: Bundle?) {
                    scope.launch {
                        _event.emit(InterstitialAdapterWrapperEvent.Hide)
                    }
                }

                override fun onAdImpression(extraInfo: Bundle?) {
                    adLifecycleTracker.trackImpression(placement, customData)
                    scope.launch {
                        _event.emit(InterstitialAdapterWrapperEvent.Impression)
                    }
                }

                override fun onAdLoaded(extraInfo: Bundle?) {
                    scope.launch {
                        _event.emit(InterstitialAdapterWrapperEvent.Load)
                    }
                }
            }
        )

    override fun destroy() {
        // Cancelling the scope also cancels a pending load() wait, whose await then throws
        // CancellationException.
        scope.cancel()
        interstitialAdapter.destroy()
    }

    override fun isAdReady(): Boolean {
        return interstitialAdapter.isAdReady()
    }

    override suspend fun load(): CXResult<Unit> {
        // Subscribe before loading so the first Load or Error event is not missed.
        val evtJob = scope.async {
            event.first {
                it is InterstitialAdapterWrapperEvent.Load ||
                        it is InterstitialAdapterWrapperEvent.Error
            }
        }

        interstitialAdapter.load(
            AdapterParamsFactory.createLoadParams()
        )

        // Because of the filter above, any non-Error event is Load. For example, onAdError(e)
        // emits Error(e), first() returns it, and load() returns e as a failure.
        return when (val event = evtJob.await()) {
            is InterstitialAdapterWrapperEvent.Error -> event.error.toFailure()
            else -> Unit.toSuccess()
        }
    }

    /**
     * Overwritten by every show() call, including with null.
     */
    override var placement: String? = null
        private set
    private var customData: String? = null

    override fun show(activity: Activity, placement: String?, customData: String?) {
        this.placement = placement
        this.customData = customData

        // Receives the same values just stored, before the adapter is asked to show.
        trackPlacementAndCustomData(placement, customData)

        interstitialAdapter.show(
            AdapterParamsFactory.createShowParams(activity)
        )
    }
}
