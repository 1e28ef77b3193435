/*
 * Runs app-open ads from several networks as a waterfall. loadAd takes the network order from the
 * factory, and fetchNewAd loads the provider at currentProvider, moving to the next provider on
 * each load error until the list runs out. A state field guards every public call, and the
 * listeners built for each load or show update that state from SDK callbacks. A failed waterfall
 * is retried after a delay for a bounded number of attempts. showAdIfAvailable applies the remote
 * parameters and the stored dismissal timestamps to decide whether a loaded ad may appear on
 * resume.
 */
package com.garlano.coreprovider.ads.appopen

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper

import com.garlano.coreprovider.ads.appopen.factory.AppOpenAdsFactory
import com.garlano.coreprovider.ads.error.BaseLoadError
import com.garlano.coreprovider.ads.listeners.AdsPaidEventListener
import com.garlano.coreprovider.ads.listeners.AppOpenEvents
import com.garlano.coreprovider.consent.AdsConsent
import com.garlano.coreprovider.preferences.AdPreferencesUseCase
import com.google.firebase.perf.metrics.Trace

import java.util.concurrent.TimeUnit

import timber.log.Timber

class AppOpenAdsWrapper(
    private val factory: AppOpenAdsFactory,
    private val affectsInterstitials: Boolean,
    private val consentModule: AdsConsent,
    private val adPreferences: AdPreferencesUseCase,
    private val getSessionsCounter: () -> Int,
    private val application: Application,
    private val paidEventListener: AdsPaidEventListener,
    private val appOpenEvents: AppOpenEvents
) {

    /**
     * Times the first successful load. It is started only while isFirstRequest is true and is
     * stopped on the first success.
     */
    private var currentTrace: Trace? = null
    private var isFirstRequest = true

    enum class State {
        Idle,
        LoadingAd,
        WaterfallError,
        ReadyAd,
        ShowingAd,
        Destroyed,
    }

    private var appOpen: AppOpenAdBase? = null

    private var state: State = State.Idle
    private var isEnabledRemote: Boolean = true
    private var parameters: AppOpenRemoteParameters = AppOpenRemoteParameters.DEFAULT

    val remoteParameters: AppOpenRemoteParameters
        get() = parameters

    /**
     * An ad counts as available only while it is loaded and less than four hours old. An ad loaded
     * exactly 14,400,000 ms ago fails the strict < check.
     */
    private val isAdAvailable: Boolean
        get() = appOpen?.isAdLoaded == true && isRequestStillValid(4L)

    private var restartAttempts = 0

    private var requestTime = 0L

    private var displayedFirstAd = false

    /**
     * Bound to the looper of the constructing thread; the !! throws if the wrapper is built on a
     * thread without a looper. Delayed restarts run on that thread.
     */
    private val restartHandler = Handler(Looper.myLooper()!!)

    val isEnabled: Boolean get() = isEnabledRemote

    private fun isRequestStillValid(hours: Long): Boolean =
        System.currentTimeMillis() - loadSuccessTime < TimeUnit.HOURS.toMillis(hours)

    fun updateRemoteParameters(isEnabledRemote: Boolean, parameters: AppOpenRemoteParameters) {
        this.isEnabledRemote = isEnabledRemote
        this.parameters = parameters
    }

    private var priorities: MutableList<String> = mutableListOf()
    /**
     * Index into priorities of the provider being loaded, or -1 when the order is empty. After a
     * success it stays on the provider that succeeded.
     */
    private var currentProvider = -1

    private fun buildLoadListener() = object : AppOpenAdLoadListener {
        override fun onLoadSuccess(base: AppOpenAdBase) {
            if (isFirstRequest) {
                isFirstRequest = false
                currentTrace?.stop()
                currentTrace = null
            }

            // reset restart attempts
            restartAttempts = 0
            appOpen = base

            loadSuccessTime = System.currentTimeMillis()
            state = State.ReadyAd
        }

        override fun onLoadError(e: BaseLoadError) {
            currentTrace = null
            // Advances the waterfall through the outer onLoadError.
            this@AppOpenAdsWrapper.onLoadError(e)
        }
    }

    private fun buildShowListener(): AppOpenAdShowListener = object : AppOpenAdShowListener {
        override fun onDismiss() {
            appOpen = null
            state = State.Idle

            val currentTime = System.currentTimeMillis()
            adPreferences.setTimestampForLastAppOpenDismissed(currentTime)

            // Preloads the next ad right after dismissal only when show-on-resume and multiple ads
            // are both enabled and the session count has reached the threshold. It reuses the
            // current provider index rather than restarting the waterfall through loadAd.
            val showOnResumeSupported =
                (parameters.isEnabledShowOnResume && parameters.multipleAds) &&
                        getSessionsCounter() >= parameters.showOnResumeAfterSession
            if (showOnResumeSupported) fetchNewAd()
        }

        override fun onShowSuccess() {
            state = State.ShowingAd
            displayedFirstAd = true
            appOpenEvents.onShowSuccess()
        }

        override fun onShowFailed(errorMessage: String) {
            Timber.e(errorMessage)
        }
    }

    private fun fetchNewAd() {
        appOpen = null
        // When disabled remotely, the state drops back to Idle so that a later loadAd, after
        // re-enabling, can start over.
        if (!isEnabledRemote) {
            state = State.Idle
            return
        }
        state = State.LoadingAd

        // Callers reach this with currentProvider inside priorities: loadAd and onLoadError check
        // it first, and after a success the index is unchanged.
        val item = priorities[currentProvider]
        try {
            val adUnit = factory.create(item)

            if (isFirstRequest) {
                currentTrace = Trace.create("APP_OPEN_FIRST_SUCCESS_$item")
                currentTrace!!.start()
            }

            adUnit.load(
                application,
                personalizedAdsDisabled = consentModule.arePersonalizedAdsDisabled(),
                listener = buildLoadListener(),
                paidListener = paidEventListener
            )
        } catch (ex: Throwable) {
            // Any exception from the factory or the load call is treated as a load failure, so the
            // waterfall moves on to the next provider.
            Timber.d("Error loading network $item => $ex")
            onLoadError(BaseLoadError.EXCEPTION_BEFORE_LOAD)
        }
    }

    private var loadSuccessTime = 0L

    @Synchronized
    fun loadAd() {
        if (!isEnabledRemote) return
        // Only Idle, or ReadyAd whose ad has expired or is missing, falls through to a new
        // waterfall. Every other state returns.
        when (val state = state) {
            State.LoadingAd,
            State.WaterfallError,
            State.Destroyed -> return
            State.ReadyAd -> if (isAdAvailable) return
            State.ShowingAd -> return
            else -> state
        }

        priorities.clear()
        priorities.addAll(factory.getCurrentNetworksOrder())
        // An empty network order leaves the state unchanged and loads nothing.
        currentProvider = if (priorities.isEmpty()) -1 else 0
        if (currentProvider < 0) return

        // Cancels any pending delayed restart so it cannot start a second waterfall on top of this
        // one.
        restartHandler.removeCallbacksAndMessages(null)

        requestTime = System.currentTimeMillis()
        fetchNewAd()
    }

    private fun onLoadError(e: BaseLoadError) {
        Timber.e("Error loading app open ad: $e")

        // With order [A, B]: A fails, so index 1 loads B. B fails, so index 2 equals the size and
        // the waterfall ends in WaterfallError.
        currentProvider++
        if (currentProvider < priorities.size) {
            fetchNewAd()
        } else {
            Timber.w("Reached end of app open ads queue")
            state = State.WaterfallError

            restartWaterfallWithDelay(e)
        }
    }

    private fun restartWaterfallWithDelay(e: BaseLoadError) {
        // These errors stop retries at once by setting restartAttempts to the maximum. Any other
        // error schedules a restart.
        when (e) {
            BaseLoadError.EXCEPTION_BEFORE_LOAD,
            BaseLoadError.INVALID_REQUEST,
            BaseLoadError.NO_FILL -> {
                restartAttempts = MAX_RESTART_ATTEMPTS
                Timber.d("Will not retry App Open (error = $e)")
            }

            else -> {
                // With a limit of 3, the first and second exhausted waterfalls each schedule a
                // restart after 10 seconds and the third stops, so at most three waterfalls run
                // per cycle.
                restartAttempts++
                if (restartAttempts >= MAX_RESTART_ATTEMPTS) {
                    Timber.d("Reached maximum restart attempts")
                    return
                }
                restartHandler.removeCallbacksAndMessages(null)
                restartHandler.postDelayed({
                    if (isEnabledRemote) {
                        // The posted block runs outside the synchronized methods, so it locks the
                        // wrapper itself. Forcing Idle and clearing loadSuccessTime lets loadAd
                        // pass its state check.
                        synchronized(this) {
                            appOpen?.destroy()
                            state = State.Idle
                            loadSuccessTime = 0L
                            loadAd()
                        }
                    }
                }, RESTART_DELAY_MS)
            }
        }
    }

    @Synchronized
    fun isShowing(): Boolean = state == State.ShowingAd

    @Synchronized
    fun showAdIfAvailable(activity: Activity, onResume: Boolean): Boolean {
        if (!isEnabledRemote) {
            Timber.d("Component disabled, ignoring show() request")
            return false
        }

        when (val state = state) {
            State.Idle,
            State.LoadingAd,
            State.ShowingAd -> return false

            State.WaterfallError -> {
                val enabled = parameters.isEnabledShowOnResume && parameters.multipleAds
                if (!enabled) return false

                // Once retries are exhausted, a show request made at least one whole hour after
                // the last waterfall began resets the budget and starts a new waterfall. toHours
                // truncates, so 59 minutes counts as 0. This call still returns false because no
                // ad is ready.
                if (restartAttempts >= MAX_RESTART_ATTEMPTS) {
                    val reset = requestTime != 0L &&
                            TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - requestTime) >= 1L
                    if (reset) {
                        this.state = State.Idle
                        restartAttempts = 0
                        loadAd()
                    }
                }
                return false
            }

            State.Destroyed -> return false
            // An expired or missing ad is not shown.
            State.ReadyAd -> if (!isAdAvailable) return false

            else -> state
        }


        // The cooldown applies only to resume requests after an ad has already been displayed. The
        // first ad and non-resume requests skip it.
        if (onResume && parameters.isEnabledShowOnResume && displayedFirstAd) {
            if (!parameters.multipleAds) return false
            var enoughTimePassed = adPreferences.getTimestampForLastAppOpenDismissed()
            // When interstitials count, the later of the two dismissal times is used, so either
            // kind of ad restarts the cooldown.
            if (affectsInterstitials)
                enoughTimePassed = maxOf(
                    enoughTimePassed,
                    adPreferences.getTimestampForLastInterstitialDismissed()
                )
            if (enoughTimePassed != 0L) {
                val timePassed = System.currentTimeMillis() - enoughTimePassed
                // Whole minutes, truncated: 150,000 ms gives 2, so with a 3-minute minimum the
                // show is refused. A zero timestamp means nothing has been dismissed yet and skips
                // the check.
                val timePassedMinutes = timePassed / (60 * 1000)

                if (timePassedMinutes < parameters.minutesBetweenBackgroundAds) {
                    Timber.d("Can't show app open, X minutes haven't passed yet")
                    return false
                }
            }
        }

        if (appOpen == null) return false

        Timber.d("About to show AppOpen ad for activity=$activity")
        // State becomes ShowingAd only when the show listener reports success, not here.
        return appOpen!!.show(activity, buildShowListener())
    }

    @Synchronized
    fun onDestroy() {
        // Destroyed keeps loadAd and showAdIfAvailable returning early even if
        // updateRemoteParameters re-enables the wrapper. Removing callbacks drops any pending
        // restart.
        isEnabledRemote = false
        restartHandler.removeCallbacksAndMessages(null)
        appOpen = null
        state = State.Destroyed
    }

    companion object {
        private const val MAX_RESTART_ATTEMPTS = 3
        private const val RESTART_DELAY_MS = 10L * 1000
    }

}
