package io.cloudx.sdk.internal.ads.nativead

import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXDestroyable
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXNativeAd
import io.cloudx.sdk.CloudXNativeAdListener
import io.cloudx.sdk.CloudXNativeAdView
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.common.service.TimeProviderService
import io.cloudx.sdk.internal.common.service.processLifecycleEvents
import io.cloudx.sdk.internal.telemetry.TelemetryMetric
import io.cloudx.sdk.internal.telemetry.TelemetryMetricsCollector
import io.cloudx.sdk.internal.telemetry.toTelemetryError
import io.cloudx.sdk.internal.toDto
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.toCloudXError
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Orchestrates native ad lifecycle: auction → fill → event tracking → expiration → destroy.
 *
 * Native ads have no visible UI at load time — the ad assets are
 * populated into a consumer-provided [CloudXNativeAdView] after load completes.
 *
 * Both [load] and [render] are deliberately synchronous:
 * - [load] launches coroutines internally (the interface uses a callback for async results)
 * - [render] populates assets on the calling (main) thread.
 *   Consumers must call it from the main thread.
 *
 * Lifecycle: [destroy] cancels loads and fully resets all state.
 */
internal class NativeManager(
    private val adUnitId: String,
    private val adLoader: AdLoader<NativeAdapterWrapper>,
    private val timeProvider: TimeProviderService = TimeProviderService(),
    /** Defaults to [processLifecycleEvents]. */
    private val appLifecycleEvents: Flow<Lifecycle.Event> = processLifecycleEvents(),
) : CloudXDestroyable {

    var nativeAdListener: CloudXNativeAdListener? = null

    var revenueListener: CloudXAdRevenueListener? = null

    private val logger = CXLogger.forAdUnit("NativeManager", adUnitId)
    private val scope = ThreadUtils.createMainScope("NativeManager")
    private var loadJob: Job? = null

    /** Set when [load] is called; consumed by [recordMethodLoad] to record [TelemetryMetric.MethodLoad]. */
    private val loadStartTimeMs = AtomicLong(0L)

    /** One-hour expiration timer; null when no ad is loaded or the timer is paused. */
    internal var expirationJob: Job? = null

    /** Monotonic deadline (elapsedRealtime ms) at which the 1-hour timer fires. */
    internal var expirationDeadlineElapsed: Long = 0L

    /** Observes [scope] event collectors for the current ad. Cancelled on [destroyCurrent]. */
    private var eventObserverJob: Job? = null

    /** Observes app-level foreground/background state to pause/resume the expiration timer. */
    private var foregroundObserverJob: Job? = null

    private var isDestroyed = false

    private var currentWrapper: NativeAdapterWrapper? = null

    companion object {
        /**
         * 3,600,000 ms.
         */
        private const val EXPIRATION_TIMEOUT_MS = 60 * 60 * 1000L // 1 hour
    }

    override fun destroy() {
        // The destroyed flag is set first so finalize does not warn. The scope is cancelled last,
        // after the listeners are cleared.
        isDestroyed = true
        adLoader.clearAuctionDedup()
        destroyCurrent()
        nativeAdListener = null
        revenueListener = null
        scope.cancel()
    }

    /** Destroys the current ad if it belongs to the same ad unit as [ad]. */
    fun destroyAd(ad: CloudXAd) {
        val wrapper = currentWrapper
        // Only the ad unit id is compared, so any ad object from this unit destroys the current
        // ad.
        if (wrapper != null && wrapper.adUnitId == ad.adUnitId) {
            adLoader.clearAuctionDedup()
            destroyCurrent()
        }
    }

    /**
     * This only logs; it does not release the ad.
     */
    fun finalize() {
        if (!isDestroyed) {
            CXLogger.w("NativeManager", "NativeManager for $adUnitId was garbage-collected without destroy() being called. Always call destroy() to release ad resources.")
        }
    }

    /**
     * Starts an async native ad load.
     *
     * 1. Rejects the call if a load is already in flight.
     * 2. Launches a coroutine: runs the auction, replaces the current ad, optionally renders
     *    into [adView], and delivers the result via [CloudXNativeAdListener].
     *
     * @param adView pre-allocated native ad view; when non-null, the ad is automatically
     *   rendered into it after the auction completes (no separate `render()` call needed).
     */
    fun load(adView: CloudXNativeAdView?) {
        // The start time is set only if no load is being timed, so a rejected duplicate call keeps
        // the first call's timestamp. recordMethodLoad resets it to 0 once the load is reported.
        loadStartTimeMs.compareAndSet(0L, System.currentTimeMillis())

        // The in-flight load is left running; only this call is rejected, with AD_NOT_READY.
        if (loadJob?.isActive == true) {
            val loadError = CloudXErrorCode.AD_NOT_READY.toCloudXError("Native ad is already loading for ad unit $adUnitId")
            logger.w(loadError.formattedMessage)
            nativeAdListener?.onNativeAdLoadFailed(adUnitId, loadError)
            return
        }

        logger.i("Loading native ad")

        // Read before launching: once adLoader.load returns, the snapshot describes the new
        // auction, and this id would no longer be the previous one.
        val previousAuctionId = adLoader.lastAuctionSnapshot.context?.auctionId

        loadJob = scope.launch {
                try {
                    val result = adLoader.load(loadStartTimeMs.get())
                    when (result) {
                        is CXResult.Success -> {
                            val newWrapper = result.value

                            // Release the dedup entry of the previous auction
                            if (previousAuctionId != null) {
                                // The previous auction's dedup entry is released only after a
                                // successful load; a failed load leaves it in place.
                                adLoader.clearAuctionDedup(previousAuctionId)
                            }

                            // This must come before the assignment because destroyCurrent nulls
                            // currentWrapper. The three observers below compare currentWrapper by
                            // identity, so they must start after it is set.
                            destroyCurrent()
                            currentWrapper = newWrapper

                            observeEvents(newWrapper)
                            startExpirationTimer(newWrapper)
                            observeForegroundState(newWrapper)

                            if (adView != null) {
                                // Returns false only when the adapter has no native ad object. The
                                // wrapper stays current and its timers keep running.
                                val renderFailed = !renderIntoView(newWrapper, adView)
                                if (renderFailed) {
                                    // renderIntoView already delivered onNativeAdLoadFailed
                                    loadStartTimeMs.set(0L)
                                    return@launch
                                }
                            }

                            recordMethodLoad()
                            val info = newWrapper.toDto()
                            nativeAdListener?.onNativeAdLoaded(adView, info)
                        }

                        is CXResult.Failure -> {
                            val error = result.error
                            logger.e("Native ad load failed: ${error.formattedMessage}", error.cause)
                            recordMethodLoad(error)
                            nativeAdListener?.onNativeAdLoadFailed(adUnitId, error)
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    logger.e("Unexpected error during native ad load", e)
                    val error = e.toCloudXError()
                    recordMethodLoad(error)
                    nativeAdListener?.onNativeAdLoadFailed(adUnitId, error)
                }
            }
    }

    /**
     * Renders the current loaded ad into the provided [CloudXNativeAdView].
     *
     * Must be called on the main thread.
     *
     * ### Contract
     * - The SDK does NOT retain a reference to the [adView] — caller owns it.
     * - If the ad has expired, delivers [CloudXNativeAdListener.onNativeAdExpired].
     * - If no ad was ever loaded or the ad from the last [CloudXNativeAdListener] callback
     *   does not match, delivers [CloudXNativeAdListener.onNativeAdLoadFailed].
     *
     * @param adView the native ad view container to populate
     * @param ad the ad info object from the most recent [CloudXNativeAdListener] callback
     */
    fun render(adView: CloudXNativeAdView, ad: CloudXAd) {
        val wrapper = currentWrapper
        if (wrapper == null) {
            val error = CloudXErrorCode.AD_NOT_READY.toCloudXError(
                "render() called but no ad is loaded",
            )
            logger.e(error.formattedMessage)
            nativeAdListener?.onNativeAdLoadFailed(adUnitId, error)
            return
        }

        val currentAd = wrapper.toDto()
        // Only these three fields are compared. Two loads from the same network with equal revenue
        // count as the same ad.
        val adMatches = ad.adUnitId == currentAd.adUnitId &&
            ad.networkName == currentAd.networkName &&
            ad.revenue == currentAd.revenue
        if (!adMatches) {
            val error = CloudXErrorCode.AD_NOT_READY.toCloudXError(
                "render() called with a stale or mismatched ad object",
            )
            logger.e(error.formattedMessage)
            nativeAdListener?.onNativeAdLoadFailed(adUnitId, error)
            return
        }

        // This uses the adapter's own expiry flag, not the one-hour timer. The expired ad is not
        // destroyed here.
        if (wrapper.loadedNativeAd?.isExpired == true) {
            val error = CloudXErrorCode.ADAPTER_AD_EXPIRED.toCloudXError(
                "Native ad is expired and cannot be rendered",
            )
            logger.e(error.formattedMessage)
            // An expired ad gets onNativeAdExpired rather than a load failure.
            nativeAdListener?.onNativeAdExpired(currentAd)
            return
        }

        renderIntoView(wrapper, adView)
    }

    // ── Private helpers ──────────────────────────────────────────────────

    private fun observeEvents(wrapper: NativeAdapterWrapper) {
        eventObserverJob?.cancel()
        eventObserverJob = scope.launch {
            // Both collectors are children of eventObserverJob, so cancelling it stops both.
            launch {
                wrapper.event.collect { event ->
                    when (event) {
                        is NativeAdapterWrapperEvent.NativeAdLoaded -> {
                            // Handled by load() directly
                        }
                        is NativeAdapterWrapperEvent.Impression -> {
                            logger.i("Native ad impression")
                            // Revenue is reported at impression time, once per Impression event.
                            revenueListener?.onAdRevenuePaid(wrapper.toDto())
                        }
                        is NativeAdapterWrapperEvent.Click -> {
                            logger.i("Native ad clicked")
                            nativeAdListener?.onNativeAdClicked(wrapper.toDto())
                        }
                        is NativeAdapterWrapperEvent.Closed -> {
                            logger.i("Native ad closed via AdChoices opt-out")
                            nativeAdListener?.onNativeAdClosed(wrapper.toDto())
                        }
                        is NativeAdapterWrapperEvent.Expired -> {
                            logger.i("Native ad expired")
                            nativeAdListener?.onNativeAdExpired(wrapper.toDto())
                        }
                        is NativeAdapterWrapperEvent.Error -> {
                            // Only logged here; destroying the ad on a post-load error is handled
                            // by the lastErrorEvent collector below.
                            logger.w("Native ad error: ${event.error.formattedMessage}")
                        }
                    }
                }
            }

            // Observe post-load adapter errors
            launch {
                // Suspends until the first non-null error. The elvis only narrows the type, since
                // first already guarantees non-null.
                val error = wrapper.lastErrorEvent.first { it != null } ?: return@launch
                // Ignore errors from a wrapper that has since been replaced, so a stale adapter
                // cannot destroy the current ad.
                if (currentWrapper !== wrapper) return@launch

                logger.e("Post-load adapter error: ${error.formattedMessage} — destroying native ad")
                nativeAdListener?.onNativeAdLoadFailed(adUnitId, error)
                adLoader.clearAuctionDedup()
                destroyCurrent()
            }
        }
    }

    /** Observes app foreground/background events to pause/resume the expiration timer for [wrapper]. */
    private fun observeForegroundState(wrapper: NativeAdapterWrapper) {
        foregroundObserverJob?.cancel()
        foregroundObserverJob = scope.launch {
            appLifecycleEvents.collect { event ->
                if (currentWrapper !== wrapper) return@collect
                when (event) {
                    Lifecycle.Event.ON_STOP -> pauseExpirationTimer()
                    Lifecycle.Event.ON_START -> {
                        // Resume only when the timer was paused (no job) and an ad is loaded;
                        // destroyCurrent resets the deadline to 0, which keeps a destroyed ad from
                        // resuming.
                        if (expirationJob == null && expirationDeadlineElapsed > 0L) {
                            resumeExpirationTimer(wrapper)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /** Pauses the 1-hour expiration timer while the app is backgrounded. */
    internal fun pauseExpirationTimer() {
        // A timer that already fired is no longer active, so it is left in place. Because
        // expirationJob stays non-null, the next ON_START does not resume it and expiry is not
        // reported twice.
        if (expirationJob?.isActive != true) return
        expirationJob?.cancel()
        expirationJob = null
        logger.d("Expiration timer paused (app backgrounded)")
    }

    /**
     * Resumes the expiration timer with the remaining time.
     *
     * If the ad has already expired while backgrounded, fires expiration immediately.
     */
    internal fun resumeExpirationTimer(wrapper: NativeAdapterWrapper) {
        // Remaining time is measured against the deadline fixed at start, so time spent in the
        // background still counts. For example, a deadline of 4,600,000 resumed at elapsedRealtime
        // 4,000,000 leaves 600,000 ms (600 s); resuming at 5,000,000 gives a negative value and
        // expiry fires at once.
        val remainingMs = expirationDeadlineElapsed - timeProvider.elapsedRealtime()
        if (remainingMs <= 0L) {
            // Ad already expired while backgrounded
            logger.i("Native ad expired while backgrounded")
            expirationDeadlineElapsed = 0L
            nativeAdListener?.onNativeAdExpired(wrapper.toDto())
            return
        }
        expirationJob = scope.launch {
            delay(remainingMs)
            if (currentWrapper === wrapper) {
                logger.i("Native ad expired after ${EXPIRATION_TIMEOUT_MS / 1000}s")
                nativeAdListener?.onNativeAdExpired(wrapper.toDto())
            }
        }
        logger.d("Expiration timer resumed — ${remainingMs / 1000}s remaining")
    }

    private fun startExpirationTimer(wrapper: NativeAdapterWrapper) {
        expirationJob?.cancel()
        // The deadline is elapsedRealtime plus 3,600,000 ms, kept so a later resume can compute
        // the remaining time.
        expirationDeadlineElapsed = timeProvider.elapsedRealtime() + EXPIRATION_TIMEOUT_MS
        expirationJob = scope.launch {
            delay(EXPIRATION_TIMEOUT_MS)
            if (currentWrapper === wrapper) {
                logger.i("Native ad expired after ${EXPIRATION_TIMEOUT_MS / 1000}s")
                nativeAdListener?.onNativeAdExpired(wrapper.toDto())
            }
        }
    }

    private fun destroyCurrent() {
        // Observers are cancelled before the wrapper is destroyed, so events emitted during
        // teardown are not forwarded to listeners.
        eventObserverJob?.cancel()
        eventObserverJob = null
        expirationJob?.cancel()
        expirationJob = null
        foregroundObserverJob?.cancel()
        foregroundObserverJob = null
        // 0 means "no deadline"; the ON_START handler relies on this.
        expirationDeadlineElapsed = 0L
        currentWrapper?.destroy()
        currentWrapper = null
    }

    /**
     * Populates the [CloudXNativeAdView]'s child views with ad assets and enables interaction.
     *
     * @return `true` once the assets were populated; `false` if
     *   the ad's native ad object was unexpectedly null (adapter bug).
     */
    private fun renderIntoView(wrapper: NativeAdapterWrapper, adView: CloudXNativeAdView): Boolean {
        val loadedAd = wrapper.loadedNativeAd
        if (loadedAd == null) {
            val error = CloudXErrorCode.ADAPTER_MISSING_NATIVE_AD_ASSETS.toCloudXError(
                "Cannot render: native ad assets not available",
            )
            logger.e(error.formattedMessage)
            nativeAdListener?.onNativeAdLoadFailed(adUnitId, error)
            return false
        }

        populateViewWithAssets(adView, loadedAd)

        if (!loadedAd.prepareForInteraction(buildClickableViews(adView), adView)) {
            // Non-fatal: impression/click tracking may not fire, but native assets are already painted
            logger.e(
                "prepareForInteraction returned false — click/impression tracking may not work " +
                    "for ad unit $adUnitId",
            )
        }
        return true
    }

    /** Collects the non-null asset views from the [CloudXNativeAdView] into a flat list of clickable views. */
    private fun buildClickableViews(adView: CloudXNativeAdView): List<View> {
        // Only the asset views present in this layout are registered as clickable; the options
        // view is not included.
        return listOfNotNull(
            adView.callToActionView, adView.titleView, adView.bodyView,
            adView.iconView, adView.mediaContentViewGroup, adView.advertiserView,
        )
    }

    /** Populates each child view from the [CloudXNativeAd]'s asset properties. */
    private fun populateViewWithAssets(
        adView: CloudXNativeAdView,
        nativeAd: CloudXNativeAd,
    ) {
        // Text assets; missing values are shown as empty text
        adView.titleView?.text = nativeAd.title ?: ""
        adView.bodyView?.text = nativeAd.body ?: ""
        adView.advertiserView?.text = nativeAd.advertiser ?: ""
        (adView.callToActionView as? TextView)?.text = nativeAd.callToAction ?: ""

        // Hide CTA when there is no call-to-action text
        adView.callToActionView?.visibility = if (nativeAd.callToAction != null) View.VISIBLE else View.GONE

        // Icon
        val drawable = nativeAd.icon?.drawable
        if (drawable != null) {
            adView.iconView?.setImageDrawable(drawable)
            adView.iconView?.visibility = View.VISIBLE
        } else {
            adView.iconView?.visibility = View.GONE
        }

        // Media content
        val mediaView = nativeAd.mediaView
        val mediaGroup = adView.mediaContentViewGroup
        if (mediaView != null && mediaGroup != null) {
            mediaGroup.removeAllViews()
            (mediaView.parent as? ViewGroup)?.removeView(mediaView)
            // addView throws if the view still has a parent, so it is first detached from any
            // group that held it, such as one from an earlier render.
            mediaGroup.addView(mediaView)
            mediaGroup.visibility = View.VISIBLE
        } else {
            // Clears media left over from an earlier render into the same view.
            mediaGroup?.removeAllViews()
            mediaGroup?.visibility = View.GONE
        }

        // Options (AdChoices)
        val optionsView = nativeAd.optionsView
        val optionsGroup = adView.optionsContentViewGroup
        if (optionsView != null && optionsGroup != null) {
            optionsGroup.removeAllViews()
            (optionsView.parent as? ViewGroup)?.removeView(optionsView)
            // The same rule applies: the options view is detached from its old parent before being
            // added.
            optionsGroup.addView(optionsView)
            optionsGroup.visibility = View.VISIBLE
        } else {
            // Clears an AdChoices view left over from an earlier render.
            optionsGroup?.removeAllViews()
            optionsGroup?.visibility = View.GONE
        }

        // Star rating
        val starRating = nativeAd.starRating
        val starGroup = adView.starRatingContentViewGroup
        if (starRating != null && starGroup != null) {
            val rating = starRating.toDouble()
            try {
                starGroup.removeAllViews()
                val rb = RatingBar(
                    starGroup.context,
                    null,
                    android.R.attr.ratingBarStyleSmall,
                ).apply {
                    // Shows five stars as an indicator only, so the user cannot change the rating.
                    numStars = 5
                    this.rating = rating.toFloat()
                    setIsIndicator(true)
                }
                starGroup.addView(rb)
                starGroup.visibility = View.VISIBLE
            } catch (e: Exception) {
                logger.w("Failed to create star rating view: ${e.message}")
                starGroup.visibility = View.GONE
            }
        } else {
            // Views from an earlier render are hidden but not removed.
            starGroup?.visibility = View.GONE
        }
    }

    /** Records [TelemetryMetric.MethodLoad] and resets the load-start timestamp. */
    private fun recordMethodLoad(error: CloudXError? = null) {
        // getAndSet(0) makes recording happen at most once per load; later calls see 0 and skip.
        // For example, a start of 10,000 and an end of 10,450 records 450 ms.
        val startMs = loadStartTimeMs.getAndSet(0L)
        if (startMs > 0L) {
            // Read after adLoader.load has finished, so it describes the auction that just
            // completed.
            val snapshot = adLoader.lastAuctionSnapshot
            TelemetryMetricsCollector.getInstance().track(
                TelemetryMetric.MethodLoad(
                    callLatencyMs = System.currentTimeMillis() - startMs,
                    context = snapshot.context,
                    payload = snapshot.auctionPayload,
                    error = error?.toTelemetryError(),
                ),
            )
        }
    }
}
