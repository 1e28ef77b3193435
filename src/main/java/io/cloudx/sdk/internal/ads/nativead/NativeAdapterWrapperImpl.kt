/*
 * Wraps a network native ad adapter and turns its listener callbacks into events on a shared flow,
 * emitted from a main-thread scope. Impressions, clicks and errors are also recorded with the
 * lifecycle tracker. load() waits for the first loaded-or-error event and maps it to a result. The
 * loaded ad and the last error are kept for later reads, and destroy() stops all further event
 * delivery.
 */
package io.cloudx.sdk.internal.ads.nativead

import android.os.Bundle
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXNativeAd
import io.cloudx.sdk.adapter.CloudXNativeAdAdapter
import io.cloudx.sdk.adapter.CloudXNativeAdAdapterListener
import io.cloudx.sdk.internal.adapter.AdapterParamsFactory
import io.cloudx.sdk.internal.ads.AdLifecycleTracker
import io.cloudx.sdk.internal.cloudXAdValues
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class NativeAdapterWrapperImpl(
    override val adFormat: CloudXAdFormat,
    override val adUnitId: String,
    override val networkName: String,
    override val networkPlacement: String?,
    override val revenue: Double,
    override val placement: String?,
    private val adLifecycleTracker: AdLifecycleTracker,
    auctionPayload: String,
    bidPayload: String,
    arbiterAuctionPayload: String? = null,
    arbiterBidPayload: String? = null,
    createNativeAdapter: (CloudXNativeAdAdapterListener) -> CloudXNativeAdAdapter
) : NativeAdapterWrapper {

    override var loadedNativeAd: CloudXNativeAd? = null
        private set
    override fun getNativeAd(): CloudXNativeAd? = loadedNativeAd

    override val adValues = cloudXAdValues(
        auctionPayload, bidPayload, arbiterAuctionPayload, arbiterBidPayload
    )
    private val scope = ThreadUtils.createMainScope("NativeAdapterWrapper")
    private val _event = MutableSharedFlow<NativeAdapterWrapperEvent>()
    private val _lastErrorEvent = MutableStateFlow<CloudXError?>(null)
    override val event: SharedFlow<NativeAdapterWrapperEvent> = _event
    override val lastErrorEvent: StateFlow<CloudXError?> = _lastErrorEvent

    /**
     * The adapter is created after the scope and flows so that the listener already has both if
     * the adapter calls back during construction.
     */
    private val nativeAdapter: CloudXNativeAdAdapter = createNativeAdapter(createAdapterListener())

    private fun createAdapterListener() = object : CloudXNativeAdAdapterListener {

        override fun onNativeAdLoaded(nativeAd: CloudXNativeAd, extraInfo: Bundle) {
            scope.launch {
                // The ad is stored before the event is emitted, so a subscriber reacting to
                // NativeAdLoaded can already read getNativeAd().
                loadedNativeAd = nativeAd
                _event.emit(
                    NativeAdapterWrapperEvent.NativeAdLoaded(
                        nativeAd = nativeAd,
                        extraInfo = extraInfo
                    )
                )
            }
        }

        override fun onAdImpression(extraInfo: Bundle) {
            // Tracking runs on the callback thread outside the scope, so it still happens after
            // destroy() has cancelled the scope, when the launched emit no longer runs.
            adLifecycleTracker.trackImpression()
            scope.launch {_event.emit(NativeAdapterWrapperEvent.Impression(extraInfo))}
        }

        override fun onAdError(error: CloudXError, extraInfo: Bundle) {
            adLifecycleTracker.trackError(error)
            scope.launch {
                _event.emit(NativeAdapterWrapperEvent.Error(error))
                // The error event is emitted first, and the state flow updates only once the emit
                // has returned.
                _lastErrorEvent.value = error
            }
        }

        override fun onAdClicked(extraInfo: Bundle) {
            adLifecycleTracker.trackClick()
            scope.launch { _event.emit(NativeAdapterWrapperEvent.Click) }
        }

        override fun onAdClosed(extraInfo: Bundle) {
            scope.launch { _event.emit(NativeAdapterWrapperEvent.Closed) }
        }

        override fun onAdExpired(extraInfo: Bundle) {
            scope.launch { _event.emit(NativeAdapterWrapperEvent.Expired) }
        }
    }

    override fun destroy() {
        // The scope is cancelled before the adapter is destroyed, so callbacks fired during
        // teardown emit nothing.
        scope.cancel()
        nativeAdapter.destroy()
    }

    override suspend fun load(): CXResult<Unit> {
        // The collector starts before the adapter is asked to load because the shared flow has no
        // replay, and an emission with no subscriber would be lost.
        val evtJob = scope.async {
            event.first { it is NativeAdapterWrapperEvent.NativeAdLoaded || it is NativeAdapterWrapperEvent.Error }
        }

        nativeAdapter.load(AdapterParamsFactory.createLoadParams())

        // Only Error becomes a failure; the filter above leaves NativeAdLoaded as the only other
        // case, which becomes success.
        return when (val evt = evtJob.await()) {
            is NativeAdapterWrapperEvent.Error -> evt.error.toFailure()
            else -> Unit.toSuccess()
        }
    }
}
