/*
 * Wraps a banner view adapter built by the supplied factory and turns its listener callbacks into
 * events on a shared flow, emitted from an internal main-thread coroutine scope. Click, error and
 * impression callbacks are also reported to the lifecycle tracker. load() starts waiting for the
 * first Load or Error event, then starts the adapter load and maps that event to a result. The
 * first loaded view is added to the container and remembered, so destroy can cancel the scope,
 * destroy the adapter and remove that view on the main thread.
 */
package io.cloudx.sdk.internal.ads.banner

import android.os.Bundle
import android.view.View
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.adapter.CloudXAdViewAdapter
import io.cloudx.sdk.adapter.CloudXAdViewAdapterListener
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.adapter.AdapterParamsFactory
import io.cloudx.sdk.internal.ads.AdLifecycleTracker
import io.cloudx.sdk.internal.cloudXAdValues
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import io.cloudx.sdk.internal.util.tryExtractIlrdRevenueUsd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Wrapper for [CloudXAdViewAdapter].
 *
 * Coroutines scoping:
 * * Internal Main coroutines
 */
internal class BannerAdapterWrapperImpl(
    override val adFormat: CloudXAdFormat,
    override val adUnitId: String,
    override val networkName: String,
    override val networkPlacement: String?,
    override val revenue: Double,
    override val placement: String?,
    private val customData: String?,
    private val adLifecycleTracker: AdLifecycleTracker,
    private val adViewContainer: CXAdViewContainer,
    auctionPayload: String,
    bidPayload: String,
    arbiterAuctionPayload: String? = null,
    arbiterBidPayload: String? = null,
    createBannerAdapter: (CloudXAdViewAdapterListener) -> CloudXAdViewAdapter,
) : BannerAdapterWrapper {

    /**
     * Written from the impression callback on whatever thread the adapter uses. It stays null
     * until an impression carries revenue.
     */
    @Volatile
    private var _realizedRevenueUsd: Double? = null
    override val realizedRevenueUsd: Double? get() = _realizedRevenueUsd

    /**
     * Computed once at construction; the arbiter payloads are optional and default to null.
     */
    override val adValues: Map<String, String> = cloudXAdValues(auctionPayload, bidPayload, arbiterAuctionPayload, arbiterBidPayload)

    // In-memory banner view loaded and added to the container.
    @Volatile
    private var loadedView: View? = null

    private val logger = CXLogger.forComponent("BannerAdapterWrapper")

    private val scope: CoroutineScope = ThreadUtils.createMainScope("BannerAdapterWrapper")

    // Writeable Flow is used by private component internals. External components give access through RO SharedFlow wrapper.
    private val _event = MutableSharedFlow<BannerAdapterWrapperEvent>()
    /**
     * Holds only the most recent adapter error and starts as null.
     */
    private val _lastErrorEvent = MutableStateFlow<CloudXError?>(null)

    // Public event flow which external components receive the events from.
    override val event: SharedFlow<BannerAdapterWrapperEvent> = _event.asSharedFlow()

    override val lastErrorEvent: StateFlow<CloudXError?> = _lastErrorEvent.asStateFlow()

    /**
     * Created last so that the listener's scope and flows are already initialized if the adapter
     * calls back during or right after construction.
     */
    private val bannerAdapter = createBannerAdapter(createAdapterListener())

    private fun createAdapterListener(): CloudXAdViewAdapterListener {
        return object : CloudXAdViewAdapterListener {
            override fun onAdClicked(extraInfo: Bundle?) {
                // The click is tracked right away on the callback thread; only the event emission
                // is moved onto the main scope.
                adLifecycleTracker.trackClick(placement, customData)
                scope.launch {
                    _event.emit(BannerAdapterWrapperEvent.Click)
                }
            }

            override fun onAdCollapsed(extraInfo: Bundle?) {
                scope.launch {
                    _event.emit(BannerAdapterWrapperEvent.Collapsed)
                }
            }

            override fun onAdDisplayed(extraInfo: Bundle?) {
                scope.launch {
                    _event.emit(BannerAdapterWrapperEvent.Show)
                }
            }

            override fun onAdError(error: CloudXError, extraInfo: Bundle?) {
                adLifecycleTracker.trackError(error)
                scope.launch {
                    // The error event is emitted before lastErrorEvent is set, so event collectors
                    // see the error first.
                    _event.emit(BannerAdapterWrapperEvent.Error(error))
                    _lastErrorEvent.value = error
                }
            }

            override fun onAdExpanded(extraInfo: Bundle?) {
                scope.launch {
                    _event.emit(BannerAdapterWrapperEvent.Expanded)
                }
            }

            override fun onAdHidden(extraInfo: Bundle?) {
                scope.launch {
                    _event.emit(BannerAdapterWrapperEvent.Hide)
                }
            }

            override fun onAdImpression(extraInfo: Bundle?) {
                // Revenue is read before tracking so the impression can include it. It is null
                // when extraInfo is null or has no revenue.
                val ilrdRevenueUsdData = maybeApplyIlrdRevenue(extraInfo)
                adLifecycleTracker.trackImpression(placement, customData, ilrdRevenueUsdData)
                scope.launch {
                    _event.emit(BannerAdapterWrapperEvent.Impression)
                }
            }

            override fun onAdLoaded(view: View, extraInfo: Bundle?) {
                scope.launch {
                    // Only the first view is added to the container. A later onAdLoaded still
                    // emits Load but its view is neither added nor kept.
                    if (loadedView == null) {
                        adViewContainer.onAdd(view)
                        loadedView = view
                    }
                    _event.emit(BannerAdapterWrapperEvent.Load)
                }
            }
        }
    }

    /**
     * If available in extraInfo, stores the realized USD revenue as [realizedRevenueUsd]
     * and returns it so it can be included in the impression tracking.
     */
    private fun maybeApplyIlrdRevenue(extraInfo: Bundle?): Double? {
        // If nothing is extracted, null is returned and any previously stored revenue is kept.
        return extraInfo?.tryExtractIlrdRevenueUsd(logger)?.also {
            _realizedRevenueUsd = it
        }
    }

    override fun destroy() {
        // Cancelling first stops pending callback launches from emitting events or adding a view
        // after destroy.
        scope.cancel()
        bannerAdapter.destroy()
        // The view is captured and cleared before removal, so removal is posted at most once for
        // that view.
        val viewToRemove = loadedView
        loadedView = null
        if (viewToRemove != null) {
            ThreadUtils.runOnMain { adViewContainer.onRemove(viewToRemove) }
        }
    }

    override suspend fun load(): CXResult<Unit> {
        val result = scope.async {
            // The collector is set up before the adapter load starts because the shared flow keeps
            // no replay, and an event emitted with no collector is lost.
            event.first { it is BannerAdapterWrapperEvent.Load || it is BannerAdapterWrapperEvent.Error }
        }
        bannerAdapter.load(AdapterParamsFactory.createLoadParams())
        // Error becomes a failure carrying the adapter's error, and Load becomes success. If
        // destroy cancels the scope while waiting, await throws a cancellation exception.
        return when (val ev = result.await()) {
            is BannerAdapterWrapperEvent.Error -> ev.error.toFailure()
            else -> Unit.toSuccess()
        }
    }

}
