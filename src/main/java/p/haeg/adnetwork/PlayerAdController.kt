/*
 * Watches one video ad's events and reports its params once, only for an unmuted player, then
 * tears itself down. The flow starts when player data arrives: the muter is asked for player info,
 * the duration is published, and unmuted info is stored in a state flow. The flow then combines
 * that info with the params flow, sends one report, and finishes. Every exit path, including any
 * exception in the collection coroutine, goes through releaseAndFinish, which nulls the shared
 * flows so later events return early.
 */
package p.haeg.adnetwork

import android.net.Uri
import com.mibefen.sdk.engine.AdBlockReason
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class PlayerAdController(
    private val coroutineScope: CoroutineScope,
    private var eventBus: AdEventHandler?,
    private var playerMuter: PlayerMuter?
) : EventObserver(), EventDataProvider {

    /**
     * Handle to the combine collection; it is replaced each time collection starts and is
     * cancelled on release.
     */
    private var job: Job? = null

    private val eventsData = mutableListOf<BlockingListener<*>>()
    /**
     * StateFlow holders start at null and are set to null themselves on release, which is how
     * every later caller detects that the controller has finished.
     */
    private var paramsFlow: MutableStateFlow<Params?>? = MutableStateFlow(null)
    private var playerInfoFlow: MutableStateFlow<PlayerInfo?>? = MutableStateFlow(null)

    private val exceptionHandler = CoroutineErrorHandler(this)

    private class CoroutineErrorHandler(val owner: PlayerAdController) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // Any failure in the collection coroutine is logged and ends the controller, so a crash
        // never leaves the muter or flows held.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AdLogger.log(exception)
            owner.releaseAndFinish()
        }
    }

    private fun onPlayerDataReady(adView: Any?) {
        if (adView == null) {
            releaseAndFinish()
        } else {
            val muter = playerMuter
            if (muter == null) {
                releaseAndFinish()
            } else {
                muter.requestPlayerInfo(
                    adView,
                    object : PlayerInfoCallback {
                        override fun onPlayerInfo(playerInfo: PlayerInfo?) {
                            if (playerInfo == null) {
                                releaseAndFinish()
                            } else {
                                // The duration is published before the mute check, so listeners
                                // get it even when the player turns out to be muted.
                                eventBus?.publish(
                                    EventType.ON_PLAYER_DURATION_READY,
                                    playerInfo.duration
                                )
                                if (playerInfo.muteState == MuteState.UnMuted) {
                                    val playerInfoFlow = playerInfoFlow ?: return
                                    // Only the first player info is kept: once the value is
                                    // non-null, compareAndSet leaves it unchanged.
                                    playerInfoFlow.compareAndSet(null, playerInfo)
                                    // Collection starts once the player info is stored, so combine's
                                    // first emission already holds it.
                                    startCollecting()
                                } else {
                                    releaseAndFinish()
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    fun releaseAndFinish() {
        releaseResources()
        finish()
    }

    private fun startCollecting() {
        val playerInfoFlow = playerInfoFlow ?: run {
            releaseAndFinish()
            return
        }
        val paramsFlow = paramsFlow ?: run {
            releaseAndFinish()
            return
        }
        // Both inputs are StateFlows, so combine emits right away with their current values and
        // again on every change. For example, if params are still null at the first emission, the
        // null branch ends the controller without a report.
        job = combine(playerInfoFlow, paramsFlow) { playerInfo, params ->
            if (params == null) {
                releaseAndFinish()
            } else {
                // The player's URL replaces the one in params only when it has a scheme other than
                // file, for example https.
                if (playerInfo != null && isNonFileUrl(playerInfo.videoUrl)) {
                    params.updateVideoUrl(playerInfo.videoUrl)
                }
                // The report is launched in the outer scope rather than inside the job, so the
                // cancellation done by releaseAndFinish on the next line does not stop it.
                sendParams(params)
                releaseAndFinish()
                job?.ensureActive()
            }
        }.launchIn(coroutineScope + exceptionHandler)
    }

    private fun sendParams(params: Params) {
        coroutineScope.launch(Dispatchers.IO) {
            ReportSender.send(ParamsReport(params))
        }
    }

    private fun isNonFileUrl(videoUrl: String?): Boolean {
        return videoUrl?.let { Uri.parse(it)?.scheme?.let { scheme -> scheme != "file" } } ?: false
    }

    override fun create(onDoneCallback: (() -> Unit)?): EventObserver? {
        // No observer is created when the SDK is stopped, player tracking is off, or there is no
        // muter to query.
        if (SdkState.isStopped() || !PlayerTracking.isEnabled() || playerMuter == null) return null
        super.create(onDoneCallback)
        return this
    }

    override fun fillEventsData() {
        // Each event type is bound to a handler that forwards the untyped payload to the matching
        // method of this controller.
        eventsData.add(BlockingListener(EventType.ON_AD_PLAYER_DATA_READY, PlayerDataReadyHandler(this)))
        eventsData.add(BlockingListener(EventType.ON_PARAMS_READY, ParamsReadyHandler(this)))
        eventsData.add(BlockingListener(EventType.ON_AD_BLOCKED, AdBlockedHandler(this)))
        eventsData.add(BlockingListener(EventType.ON_AD_CLOSED, AdClosedHandler(this)))
    }

    override fun getEventsData(): MutableList<BlockingListener<*>> {
        return eventsData
    }

    fun onParamsReady(params: Params?) {
        // After release the flow is null, so params arriving late are dropped.
        val paramsFlow = paramsFlow ?: return
        paramsFlow.value = params
    }

    fun onAdBlocked(reasons: Array<AdBlockReason>) {
        releaseAndFinish()
    }

    fun onAdClosed(adView: Any?) {
        releaseAndFinish()
    }

    override fun releaseResources() {
        // Releasing twice is harmless: every field is null-checked and then cleared, so the
        // muter's release runs at most once.
        job?.cancel(null)
        job = null
        playerMuter?.release()
        playerMuter = null
        paramsFlow = null
        playerInfoFlow = null
        eventBus = null
    }

    class PlayerDataReadyHandler(val owner: PlayerAdController) : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            handlePlayerData(p1)
        }

        fun handlePlayerData(adView: Any?) {
            owner.onPlayerDataReady(adView)
        }
    }

    class ParamsReadyHandler(val owner: PlayerAdController) : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            // The payload is cast directly, so a payload of another type throws here instead of
            // being ignored.
            handleParams(p1 as Params?)
        }

        fun handleParams(params: Params?) {
            owner.onParamsReady(params)
        }
    }

    class AdBlockedHandler(val owner: PlayerAdController) : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            handleAdBlocked(p1 as Array<AdBlockReason>)
        }

        fun handleAdBlocked(reasons: Array<AdBlockReason>) {
            owner.onAdBlocked(reasons)
        }
    }

    class AdClosedHandler(val owner: PlayerAdController) : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            handleAdClosed(p1)
        }

        fun handleAdClosed(adView: Any?) {
            owner.onAdClosed(adView)
        }
    }

}
