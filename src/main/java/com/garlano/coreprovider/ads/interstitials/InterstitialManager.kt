/*
 * Loads, retries and shows AdMob interstitials for a fixed list of placements, keeping one
 * InterstitialRequest per placement in pending. reloadAll prunes stored frequency caps and calls
 * loadRequest for every placement. loadRequest decides from each request's state whether to call
 * loadInterstitial, which checks caps and priority and creates an AdMobInterstitial. A success
 * reaches onInterstitialLoaded, which shows the ad if loadState says a show is waiting;
 * showInterstitial then counts the impression against stored caps and stats. Nothing loads or
 * shows until activity is set and started is true, and reset clears all of this state.
 */
package com.garlano.coreprovider.ads.interstitials

import android.app.Activity
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.android.billingclient.api.w
import com.garlano.coreprovider.ads.domain.CapPeriod
import com.garlano.coreprovider.ads.domain.InterstitialAdsConfiguration
import com.garlano.coreprovider.ads.domain.FrequencyCapPrefsCounter
import com.garlano.coreprovider.ads.domain.RemoteFrequencyCap
import com.garlano.coreprovider.ads.listeners.AdEventListener
import com.garlano.coreprovider.consent.ConsentManager
import com.garlano.ituner.MainApplication
import com.garlano.ituner.ad.AdManager
import com.garlano.ituner.ad.stats.AdRatioCountersWriter
import com.garlano.ituner.ad.stats.AdsRatioStats
import com.tordato.radios.mx.R
import com.criteo.publisher.adview.l
import com.criteo.publisher.csm.s
import com.google.android.material.shape.e
import java.util.concurrent.TimeUnit
import kotlin.NoWhenBranchMatchedException
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class InterstitialManager(
    val sequential: Boolean,
    @JvmField val mibeFenEnabled: Boolean,
    val priorityConfig: s,
    val adGate: e,
    val consent: ConsentManager,
    @JvmField val prefs: l,
    val adManager: AdManager,
    val listener: AdEventListener,
) {
    /**
     * Bound to the looper of the constructing thread, so construction on a thread without a looper
     * throws at myLooper()!!. Each request is used as the token for its own retries, so they can
     * be cancelled one request at a time.
     */
    val handler = Handler(Looper.myLooper()!!)
    /**
     * Built once from priorityConfig.c in its order; that order decides which request counts as
     * first in sequential mode.
     */
    val pending = (priorityConfig.c as List<InterstitialAdsConfiguration>).mapTo(ArrayList()) {
        InterstitialRequest(it.adUnitId, it.nickname)
    }

    /**
     * While it holds a value other than LOAD_STATE_IDLE, the next successful load is shown at
     * once, with this value passed as its source.
     */
    var loadState = LOAD_STATE_IDLE
    /**
     * Gates loadInterstitial and showInterstitial; while false, a load that meets a waiting show
     * only calls listener.onAdOpened().
     */
    var started = false
    var activity: Activity? = null
    /**
     * Cleared by the first show and set again by reset; while true, logNextShow reports the next
     * show as due now.
     */
    @JvmField var sessionStart = true

    init {
        // Construction zeroes the stored zapping click count; with no SharedPreferences nothing is
        // written.
        val sharedPreferences = prefs.b_4 as SharedPreferences?
        if (sharedPreferences != null) {
            val editor = sharedPreferences.edit()
            editor.putInt((prefs.a as Resources).getString(R.string.pref_key_other_zapping_click_count), 0)
            editor.apply()
        }
    }

    fun reloadAll(inForeground: Boolean) {
        if (inForeground) {
            // In the foreground, loadRequest resets every request, so all pending retries are
            // cancelled first.
            handler.removeCallbacksAndMessages(null)
        }

        val frequencyCaps = AdManager.adUseCase.frequencyCaps as Iterable<RemoteFrequencyCap>
        val hasGlobalAdsFrequencyCap = frequencyCaps.any { it.capAllAdUnits }
        // Remove expired or no longer configured frequency caps
        val now = System.currentTimeMillis()
        val globalCap = prefs.m("all")
        // The stored global cap under "all" is dropped when no remote cap covers all ad units, or
        // when it has expired.
        if (!hasGlobalAdsFrequencyCap || globalCap != null && globalCap.isExpiredAt(now)) {
            prefs.k("all")
        }
        pending.forEach {
            val cap = prefs.m(it.placement)
            if (cap != null) {
                if (cap.isExpiredAt(now)) {
                    prefs.k(it.placement)
                } else {
                    // A live per-placement cap is kept only if some remote cap names this
                    // request's ad unit id, even though the cap is stored under the placement.
                    val hasFrequencyCap = frequencyCaps.any { freqCap -> freqCap.adUnit == it.adUnitId }
                    if (!hasFrequencyCap) {
                        prefs.k(it.placement)
                    }
                }
            }
        }

        // Reload every request
        pending.forEach {
            loadRequest(inForeground, it)
        }
    }

    fun loadRequest(inForeground: Boolean, request: InterstitialRequest) {
        val activity = activity ?: return

        val requestTimeMillis by lazy { System.currentTimeMillis() }
        if (inForeground) {
            // A foreground load always starts from a reset request, even one that is still loading
            // or already loaded.
            request.reset()
        } else {
            when (request.state) {
                LOAD_STATE_IDLE -> {
                    request.reset()
                }
                LOAD_STATE_LOADING -> {
                    return
                }
                LOAD_STATE_LOAD_SUCCESS -> {
                    // successTime is set together with LOAD_SUCCESS in onInterstitialLoaded. With
                    // the one-hour limit, an ad loaded 59 minutes ago is kept, while one loaded 61
                    // minutes ago is reloaded without a reset.
                    if ((requestTimeMillis - request.successTime!!) < AD_LOAD_DELAY_SUCCESS) {
                        // The loaded ad hasn't timed out, don't perform reload.
                        return
                    }
                }
                LOAD_STATE_LOAD_ERROR -> {
                    // Throttle only after the maximum number of attempts
                    if (request.loadAttempts >= AD_LOAD_MAX_RETRY) {
                        // For example, after 3 attempts with the last one started 4 minutes ago,
                        // the request is throttled; at 6 minutes it is reset and loaded again.
                        // With fewer than 3 attempts the load goes ahead and the count keeps
                        // rising.
                        if (TimeUnit.MILLISECONDS.toMinutes(requestTimeMillis - request.loadingStartedAt) < 5) {
                            Timber.d("Throttled interstitial request (${request.placement}) from LOAD_ERROR")
                            return
                        }
                        request.reset()
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Cancels any retry that scheduleRetry posted for this request, so that retry cannot start
        // a second load alongside this one.
        handler.removeCallbacksAndMessages(request)
        loadInterstitial(activity, request, w(this, request, false, 26))
    }

    /**
     * Shares the instance lock with reset, so a success report and a reset cannot interleave on
     * the requests and on loadState.
     */
    @Synchronized
    fun onInterstitialLoaded(request: InterstitialRequest) {
        if (activity != null) {
            val successTime = System.currentTimeMillis()

            request.state = LOAD_STATE_LOAD_SUCCESS
            request.successTime = successTime
            // Zeroing loadAttempts restarts the retry delays and the throttle count for the next
            // failure.
            request.loadAttempts = 0

            Timber.d("Interstitial for \"${request.placement}\" loaded (priority=${request.priority})")
            val savedLoadState = loadState
            if (savedLoadState != LOAD_STATE_IDLE) {
                if (sequential) {
                    // Only consider the first queued interstitial.
                    if (request == pending.firstOrNull()) {
                        showWhenLoaded(request, savedLoadState)
                    }
                } else {
                    showWhenLoaded(request, savedLoadState)
                }
            }
        }
    }

    fun showWhenLoaded(
        request: InterstitialRequest,
        savedLoadState: Int,
    ) {
        // While not started, the ad is not shown and loadState keeps its value, so a later success
        // can still trigger the show.
        if (!started) {
            listener.onAdOpened()
        } else {
            showInterstitial(request, savedLoadState)
            loadState = LOAD_STATE_IDLE
        }
    }

    fun scheduleRetry(request: InterstitialRequest) {
        val target = activity ?: return

        val loadEventsListener = w(this, request, false, 26)
        // loadInterstitial increments loadAttempts on each attempt. So after the first attempt the
        // retry comes in 3 s, after the second in 10 s, and after the third no retry is scheduled.
        val delay = when {
            request.loadAttempts <= 1 -> 3_000L
            request.loadAttempts >= 3 -> {
                Timber.d("Stopped retrying interstitial \"${request.placement}\" at loadAttempts=${request.loadAttempts}.")
                return
            }
            else -> 10_000L
        }
        // Posted at uptime plus delay with the request as token, so loadRequest and reset can
        // cancel it. The retry calls loadInterstitial directly and so skips loadRequest's state
        // checks.
        handler.postAtTime(
            { loadInterstitial(target, request, loadEventsListener) },
            request,
            SystemClock.uptimeMillis() + delay,
        )
    }

    fun findBestLoaded(): InterstitialRequest? {
        // Only requests with an AdMobInterstitial in LOAD_SUCCESS are considered. The highest
        // priority wins, which is the placement listed earliest in priorityConfig.d, and no match
        // gives null.
        return pending.filter {
            it.interstitial != null && it.state == LOAD_STATE_LOAD_SUCCESS
        }.maxByOrNull { it.priority }
    }

    fun loadInterstitial(activity: Activity, request: InterstitialRequest, loadEventsListener: w) {
        if (!started) {
            return
        }

        // Retrieve updated frequency caps and the stored ones for the global and ad unit frequency caps.
        val frequencyCaps = AdManager.adUseCase.frequencyCaps as Iterable<RemoteFrequencyCap>
        val globalCap = frequencyCaps.find { it.capAllAdUnits }
        val adUnitFreqCap = frequencyCaps.find { it.adUnit == request.adUnitId }
        val now = System.currentTimeMillis()
        // A stored cap is consulted only when a remote cap of the same kind still exists.
        val prefsGlobalCap = globalCap?.let {
            prefs.m("all")
        }
        val prefsFrequencyCap = adUnitFreqCap?.let {
            prefs.m(request.placement)
        }

        // Check frequency caps
        val reachedCap = (globalCap != null && prefsGlobalCap != null && !prefsGlobalCap.isExpiredAt(now) && prefsGlobalCap.isCapReached()) ||
            (adUnitFreqCap != null && prefsFrequencyCap != null && !prefsFrequencyCap.isExpiredAt(now) && prefsFrequencyCap.isCapReached())
        // A live cap whose isCapReached() holds, either global or per unit, stops the load without
        // reporting anything to the listener.
        if (reachedCap) {
            Timber.d("Ignoring interstitial request for nickname=${request.placement} (reached frequency cap)")
            return
        }

        // Requests not listed in the priority list are not loaded
        val priority = (priorityConfig.d as List<*>).indexOf(request.placement)
            .takeIf { it != -1 }
            ?.let { 100 - it }
            ?: return

        // priority is 100 minus the placement's index in priorityConfig.d, so index 0 gives 100
        // and index 2 gives 98. A placement missing from that list returned before this line,
        // silently.
        Timber.d("Loading interstitial for \"${request.placement}\" (priority=$priority)")
        try {
            // first throws NoSuchElementException when no configuration has this nickname, and the
            // catch below handles it. A null priorityConfig.e() counts as false.
            val interstitial = AdMobInterstitial(priorityConfig.c.first { it.nickname == request.placement }, priorityConfig.e() == true)
                .apply {
                    loadAd(activity, consent.hasConsent(), loadEventsListener, adManager)
                }

            // The request is marked only after loadAd returns. loadAttempts drives both
            // scheduleRetry's delays and loadRequest's throttle.
            request.state = LOAD_STATE_LOADING
            request.loadAttempts++
            request.priority = priority
            request.interstitial = interstitial
            request.loadingStartedAt = System.currentTimeMillis()
            request.successTime = null
        } catch (e: Exception) {
            Timber.e(e, "Error when loading interstitial for \"${request.placement}\"")
            // A thrown exception goes to the same listener as a failed load, and the request's
            // state is left unchanged.
            loadEventsListener.B()
        }
    }

    fun logNextShow(currentTimeMillis: Long) {
        // This is a purely debug-friendly method; it isn't used for any actual logic
        val minimumClicks = e.i()
        val afterElapsedTime = e.j()
        val sharedPreferences = prefs.b_4 as SharedPreferences?
        val zappingCount = sharedPreferences?.getInt((prefs.a as Resources).getString(R.string.pref_key_other_zapping_click_count), 0) ?: 0
        val timeSinceLast = prefs.p()
        // For example, minimumClicks 5 with zappingCount 3 leaves 2 clicks. With afterElapsedTime
        // 120,000 and currentTimeMillis 30,000 ms past timeSinceLast, 90 seconds remain.
        val countLeft = max(0, minimumClicks - zappingCount)
        val timeLeft = if (timeSinceLast == -1L) Long.MAX_VALUE else max(0L, afterElapsedTime - (currentTimeMillis - timeSinceLast)) / 1000
        if (sessionStart) {
            Timber.d("Next interstitial at: now (session just started)")
            return
        }
        val policy = when (e.h()) {
            1 -> "OR"
            2 -> "AND"
            else -> throw NoWhenBranchMatchedException()
        }
        Timber.d("Next interstitial at: $countLeft clicks left $policy $timeLeft seconds left")
    }

    fun canShowFirst(now: Long): Boolean {
        val sharedPreferences = prefs.b_4 as SharedPreferences?
        val first = sharedPreferences?.getLong((prefs.a as Resources).getString(R.string.pref_key_first_launch_time), -1L) ?: -1L
        if (first != -1L && first <= now) {
            val value = AdManager.remoteConfig.h_3.d("time_to_first_interstitial")
            val source = value.b
            // Fall back to 600 seconds when the value has neither a default nor a remote source
            val timeToFirstInterstitial = if (source != 1 && source != 2) 600L else value.c()
            // For example, with 600 seconds, a launch 300 s ago gives false and one 700 s ago
            // gives true.
            if (now - first < timeToFirstInterstitial * 1000) {
                return false
            }
        }
        return true
    }

    fun showInterstitial(request: InterstitialRequest, source: Int) {
        if (!started) {
            return
        }

        val activity = activity ?: return
        // interstitial!! throws if no load was ever started for this request.
        val ad = request.interstitial!!.loadedAd
        if (ad != null) {
            ad.show(activity)
            sessionStart = false
            // Set click counter to zero after showing the interstitial
            val sharedPreferences = prefs.b_4 as SharedPreferences?
            if (sharedPreferences != null) {
                val editor = sharedPreferences.edit()
                editor.putInt((prefs.a as Resources).getString(R.string.pref_key_other_zapping_click_count), 0)
                editor.apply()
            }
            val origin = when (source) {
                FREQCAP_ZAPPING -> "Zapping"
                FREQCAP_AUTO -> "Timer"
                FREQCAP_FIRST -> "None"
                else -> "null"
            }
            Timber.d("Showing interstitial! (name=${request.placement}, origin=$origin, priority=${request.priority})")
            // The show counts among the session's and all interstitials (the ads ratio statistics).
            AdsRatioStats.currentSessionInterstitialsCount++
            AdsRatioStats.totalInterstitials++
            val appPrefs = MainApplication.instance.prefs
            GlobalScope.launch(Dispatchers.IO) { AdRatioCountersWriter(appPrefs).write() }
            // The impression counts against the remote caps over all ad units and over this one.
            val frequencyCaps = AdManager.adUseCase.frequencyCaps
            // The global count is kept under "all" and the per-unit count under the placement,
            // while the remote per-unit cap is matched by ad unit id. A null result from
            // createFrequencyCap is passed on unchanged.
            frequencyCaps.find { it.capAllAdUnits }?.let { prefs.n("all", createFrequencyCap(prefs.m("all"), it)) }
            frequencyCaps.find { it.adUnit == request.adUnitId }?.let {
                prefs.n(request.placement, createFrequencyCap(prefs.m(request.placement), it))
            }

            Handler(Looper.getMainLooper()).post(androidx.activity.m(this, 26))
        } else {
            // Unavailable, load it again
            loadRequest(true, request)
        }
    }

    /**
     * Also cancels every handler callback, including retries. With started false, loads and shows
     * do nothing afterwards.
     */
    @Synchronized
    fun reset() {
        pending.forEach {
            it.reset()
        }
        handler.removeCallbacksAndMessages(null)
        loadState = LOAD_STATE_IDLE
        started = false
        sessionStart = true
    }

    companion object {
        const val AD_LOAD_DELAY_SUCCESS = 60 * 60 * 1000 // 1 hour
        /**
         * Attempt count after which loadRequest throttles a failed request for 5 minutes.
         */
        const val AD_LOAD_MAX_RETRY = 3

        /**
         * Load states
         */
        const val LOAD_STATE_IDLE = 1
        /**
         * These are values of request.state; loadState uses only IDLE from this set, to mean that
         * no show is waiting.
         */
        const val LOAD_STATE_LOADING = 2
        const val LOAD_STATE_LOAD_SUCCESS = 3
        const val LOAD_STATE_LOAD_ERROR = 4

        /**
         * Origins of a displayed interstitial
         */
        const val FREQCAP_FIRST = 1
        /**
         * Passed as source to showInterstitial, which logs 1 as "None", 2 as "Zapping" and 3 as
         * "Timer".
         */
        const val FREQCAP_ZAPPING = 2
        const val FREQCAP_AUTO = 3

        /**
         * An unexpired stored cap is reused; otherwise an enabled remote cap starts a new one,
         * e.g. HOUR with value 2 expires at now + 7,200,000 ms. A cap without a period or a disabled cap gives
         * null. The returned cap has this impression counted.
         */
        fun createFrequencyCap(prefsFrequencyCap: FrequencyCapPrefsCounter?, frequencyCap: RemoteFrequencyCap): FrequencyCapPrefsCounter? {
            val now = System.currentTimeMillis()
            val cap = prefsFrequencyCap
                ?.takeUnless { it.isExpiredAt(now) }
                ?: if (frequencyCap.isEnabled) {
                    val expirationTime = with(frequencyCap) {
                        when (capPeriod) {
                            CapPeriod.MINUTE -> now + TimeUnit.MINUTES.toMillis(capPeriodValue.toLong())
                            CapPeriod.HOUR -> now + TimeUnit.HOURS.toMillis(capPeriodValue.toLong())
                            // For example, DAY with value 1 expires at now + 86,400,000 ms; any
                            // other period gives null.
                            CapPeriod.DAY -> now + TimeUnit.DAYS.toMillis(capPeriodValue.toLong())
                            else -> null
                        }
                    }
                    expirationTime?.let {
                        // A new window takes maxImpressions from the remote cap and starts at zero
                        // before this show is counted.
                        FrequencyCapPrefsCounter(maxImpressions = frequencyCap.maxImpressions, currentImpressions = 0, timeStartMs = now, timeExpirationMs = it)
                    }
                } else {
                    null
                }
            return cap?.withImpressionCounted()
        }
    }
}
