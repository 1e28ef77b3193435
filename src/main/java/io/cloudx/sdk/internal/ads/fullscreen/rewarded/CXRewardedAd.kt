/*
 * Exposes a rewarded ad unit through the public rewarded ad interface and passes the real work to
 * a manager that is created only after SDK initialization finishes. A coroutine started at
 * construction waits for the initialized state and validates the ad unit against the config. It
 * then either builds the manager, wiring in the current listeners, or records a validation error.
 * load and show report that error, call the manager, or fail with not-initialized, and only load
 * waits for initialization that is still running. destroy cancels the scope and releases the
 * manager, and later guarded calls return early.
 */
package io.cloudx.sdk.internal.ads.fullscreen.rewarded

import android.app.Activity
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.CloudXRewardedAd
import io.cloudx.sdk.CloudXRewardedListener
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.CXSdk
import io.cloudx.sdk.internal.UnloadedErrorCloudXAd
import io.cloudx.sdk.internal.ads.PubBidRequestExtras
import io.cloudx.sdk.internal.config.validateRewardedAdUnit
import io.cloudx.sdk.internal.initialization.InitializationState
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.guardDestroyed
import io.cloudx.sdk.toCloudXError
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class CXRewardedAd(
    private val adUnitId: String
) : CloudXRewardedAd {

    private val logger: CloudXLogger = CXLogger.forAdUnit("CXRewardedAd", adUnitId)
    private val scope = ThreadUtils.createMainScope("CXRewardedAd")

    @Volatile
    private var isDestroyed = false

    private var adUnitError: CloudXError? = null
    private var rewardedManager: RewardedManager? = null
    private val pubBidRequestExtras = PubBidRequestExtras()
    /**
     * Runs once per instance on the main scope; if it completes, exactly one of rewardedManager or
     * adUnitError is set, and if destroy cancels it, neither is.
     */
    private val initJob: Job = scope.launch {
        // Suspends until the state flow emits Initialized; the cast holds because first only
        // returns a value that matched the predicate.
        val sdkContext = (CXSdk.getInstance().initState.first { it is InitializationState.Initialized } as InitializationState.Initialized).sdkContext
        when (val result = validateRewardedAdUnit(sdkContext.config, adUnitId)) {
            is CXResult.Success -> {
                val manager = sdkContext.rewardedManagerFactory
                    .createRewardedManager(result.value, pubBidRequestExtras::snapshot)
                // Listeners assigned before init finished live only in the fields below; this
                // pushes them into the new manager.
                manager.setListener(listener)
                manager.setRevenueListener(revenueListener)
                rewardedManager = manager
            }

            is CXResult.Failure -> {
                adUnitError = result.error
                logger.e(adUnitError!!.formattedMessage)
            }
        }
    }

    override var listener: CloudXRewardedListener? = null
        set(value) {
            field = value
            // Forwards the listener when the manager already exists; otherwise the init coroutine
            // picks up the field value later.
            rewardedManager?.setListener(value)
        }

    override var revenueListener: CloudXAdRevenueListener? = null
        set(value) {
            field = value
            rewardedManager?.setRevenueListener(value)
        }

    override fun load() {
        logger.i("load()")
        if (guardDestroyed(isDestroyed, logger, "load")) return

        val error = adUnitError
        if (error != null) {
            // Reports the failure through the scope, so the callback runs after load() returns
            // rather than inside it.
            scope.launch { listener?.onAdLoadFailed(adUnitId, error) }
            return
        }

        val readyManager = rewardedManager
        if (readyManager != null) {
            readyManager.load()
            return
        }

        val initState = CXSdk.getInstance().initState.value
        if (initState is InitializationState.Uninitialized) {
            val uninitializedError = CloudXErrorCode.NOT_INITIALIZED.toCloudXError()
            logger.e(uninitializedError.formattedMessage)
            scope.launch { listener?.onAdLoadFailed(adUnitId, uninitializedError) }
            return
        }

        // Initialization is in progress: wait for it, then load.
        scope.launch {
            // join returns once the init coroutine has finished, so the checks below see its final
            // outcome.
            initJob.join()
            // Stops here if destroy ran while this coroutine was waiting.
            if (isDestroyed) return@launch

            val initError = adUnitError
            if (initError != null) {
                listener?.onAdLoadFailed(adUnitId, initError)
                return@launch
            }

            val manager = rewardedManager
            if (manager != null) {
                manager.load()
            } else {
                // Covers an init coroutine that ended with neither a manager nor an error
                // recorded.
                val managerUnavailableError = CloudXErrorCode.INTERNAL_ERROR.toCloudXError(
                    "RewardedManager unavailable after initialization"
                )
                logger.e(managerUnavailableError.formattedMessage)
                listener?.onAdLoadFailed(adUnitId, managerUnavailableError)
            }
        }
    }

    override fun show(activity: Activity, placement: String?, customData: String?) {
        logger.i("show(activity)")
        if (guardDestroyed(isDestroyed, logger, "show")) return

        val error = adUnitError
        if (error != null) {
            scope.launch {
                listener?.onAdDisplayFailed(UnloadedErrorCloudXAd(CloudXAdFormat.REWARDED, adUnitId, placement), error)
            }
            return
        }

        val manager = rewardedManager
        if (manager != null) {
            manager.show(activity, placement, customData)
            return
        }

        val initState = CXSdk.getInstance().initState.value
        // Unlike load, show never waits: both an uninitialized and an in-progress SDK fail here
        // with NOT_INITIALIZED.
        if (initState !is InitializationState.Initialized) {
            val notShowableError = CloudXErrorCode.NOT_INITIALIZED.toCloudXError()
            logger.e(notShowableError.formattedMessage)
            scope.launch {
                listener?.onAdDisplayFailed(UnloadedErrorCloudXAd(CloudXAdFormat.REWARDED, adUnitId, placement), notShowableError)
            }
        } else {
            // Reached when the SDK is initialized but the init coroutine has not stored a manager
            // yet; this case is also reported as NOT_INITIALIZED.
            val managerPendingError = CloudXErrorCode.NOT_INITIALIZED.toCloudXError()
            logger.e(managerPendingError.formattedMessage)
            scope.launch {
                listener?.onAdDisplayFailed(UnloadedErrorCloudXAd(CloudXAdFormat.REWARDED, adUnitId, placement), managerPendingError)
            }
        }
    }

    override fun destroy() {
        logger.i("destroy()")
        if (guardDestroyed(isDestroyed, logger, "destroy")) return
        // Set before cancelling so that a coroutine resuming after join sees the flag.
        isDestroyed = true

        initJob.cancel()
        scope.cancel()
        // Going through the setters also clears the listeners on the manager before it is
        // destroyed.
        listener = null
        revenueListener = null

        rewardedManager?.destroy()
        rewardedManager = null
    }

    /**
     * Returns false until the manager exists, and again after destroy.
     */
    override fun isAdReady(): Boolean = rewardedManager?.isAdReady() ?: false

    override fun setExtraParameter(key: String, value: Any?) {
        // Can be called before init finishes, because the manager reads the extras through the
        // snapshot function.
        pubBidRequestExtras.set(key, value)
    }
}
