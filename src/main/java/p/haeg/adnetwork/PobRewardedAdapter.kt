/*
 * Places its own listener between a POBRewardedAd and the publisher's listener, and forwards every
 * event to the publisher after its own handling. onAdReceived takes one of two paths. In one,
 * loadAd runs on the coroutine scope and the publisher is notified on the main thread. In the
 * other, a RewardedAd is found inside the ad by reflection and given to a RewardedAdAdapter
 * through a PobAdHolder, and that adapter's block reasons come back through notifyAdBlocked. The
 * adOpened flag decides whether close events and block handling take effect, and reset clears it
 * along with the holder.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdBlockReason
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.mediators.gam.rewarded.AHGamRewardedAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.pubmatic.sdk.common.POBError
import com.pubmatic.sdk.openwrap.core.POBAdEventListener
import com.pubmatic.sdk.rewardedad.POBRewardedAd
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PobRewardedAdapter(private val mediationParams: MediationParams) :
    BaseAdAdapter<POBRewardedAd?>(mediationParams) {

    private var rewardedListener: POBRewardedAd.POBRewardedAdListener? = null
    private var adHolder: PobAdHolder? = null
    private val adOpened = AtomicBoolean(false)
    private var externalListener: POBRewardedAd.POBRewardedAdListener? = null

    init {
        initState()
        // The safe cast yields null when the publisher listener is of another type, and every
        // forward below is then skipped.
        externalListener = mediationParams.publisherListener as? POBRewardedAd.POBRewardedAdListener
        // The listener is created before attachListener runs, so there is a listener to attach.
        createListener()
        attachListener()
    }

    fun initState() {
    }

    fun createListener() {
        rewardedListener = PobListenerDelegate()
    }

    override fun getListener(): POBRewardedAd.POBRewardedAdListener? = rewardedListener

    override fun createAdData(
        adNetworkView: POBRewardedAd,
        creativeId: String?,
        advertiserDomain: Any?
    ): AdInfo {
        // Also stores the ad unit id in the adUnitId field; it is null when the ad has no request.
        adUnitId = adNetworkView.adRequest?.adUnitId
        return AdInfo(
            AdSdk.OPEN_WRAP_DFP,
            adNetworkView,
            AdFormat.REWARDED,
            adUnitId
        )
    }

    override fun handleBlockReasons(adBlockReasons: Array<AdBlockReason>) {
        // Routes block reasons through notifyAdBlocked, which calls the base handleBlockReasons
        // through super, so the two overrides do not call each other in a loop.
        notifyAdBlocked(adBlockReasons)
    }

    override fun notifyAdBlocked(adBlockReasons: Array<AdBlockReason>) {
        super.handleBlockReasons(adBlockReasons)
        // The ad's inner event listener is told the ad closed only when the ad has not opened,
        // BlockReasonChecker.isBlocked returns false, and the listener class is present at
        // runtime.
        if (!adOpened.get() && !BlockReasonChecker.isBlocked(adBlockReasons) && ClassPresenceChecker.isPresent(
                "com.pubmatic.sdk.openwrap.core.POBAdEventListener"
            )
        ) {
            ReflectionHelper.findObject(POBAdEventListener::class.java, adObject.get(), 1)
                ?.onAdClosed()
        }
    }

    override fun onStart() {
        super.onStart()
        initState()
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun reset() {
        super.reset()
        // Clearing the flag means close events are ignored until the next onAdOpened.
        adOpened.set(false)
        adHolder?.release()
        adHolder = null
    }

    private inner class PobListenerDelegate : POBRewardedAd.POBRewardedAdListener() {

        private fun loadAd(ad: POBRewardedAd) {
            try {
                val adInfo = createAdData(ad, null, null)
                adInfo.updateAdSdk(AdSdk.OPEN_WRAP_DFP)
                initAdNetworkAdapter(ad, adInfo, "OpenWrapDfpRewardedAdapter")
                // A callback is created and told the ad loaded only when isAdHandled returns
                // false.
                if (!isAdHandled(adNetworkAdapter, AdFormat.REWARDED)) {
                    adNetworkAdapter?.let { adapter ->
                        adCallback = adapter.initAdCallback()
                        adCallback?.onAdLoaded(adapter.getLoadedObject())
                    }
                }
            } catch (e: Exception) {
                // The exception is reported and not rethrown, so onAdReceived still notifies the
                // publisher on the main thread afterwards.
                ErrorReporter.report(e)
            }
        }

        override fun onAdClicked(ad: POBRewardedAd) {
            adCallback?.onAdClicked()
            externalListener?.onAdClicked(ad)
        }

        override fun onAdClosed(ad: POBRewardedAd) {
            // A close that arrives without an earlier open is dropped completely, and the
            // publisher is not told about it.
            if (adOpened.get()) {
                adCallback?.onAdClosed()
                adCallback?.onStop()
                externalListener?.onAdClosed(ad)
                // finishClosing runs only on the path without a holder.
                if(adHolder == null) finishClosing()
            }
        }

        override fun onAdExpired(ad: POBRewardedAd) {
            externalListener?.onAdExpired(ad)
        }

        override fun onAdFailedToLoad(ad: POBRewardedAd, pobError: POBError) {
            externalListener?.onAdFailedToLoad(ad, pobError)
        }

        override fun onAdFailedToShow(ad: POBRewardedAd, pobError: POBError) {
            externalListener?.onAdFailedToShow(ad, pobError)
            finishShowFailure()
        }

        override fun onAdImpression(ad: POBRewardedAd) {
            externalListener?.onAdImpression(ad)
        }

        override fun onAdOpened(ad: POBRewardedAd) {
            // Set before the callbacks so that a later onAdClosed is honoured.
            adOpened.set(true)
            adContainer?.onShown()
            adCallback?.onAdDisplayed(ad)
            externalListener?.onAdOpened(ad)
            if(adHolder == null) finishOpening()
        }

        override fun onAdReceived(ad: POBRewardedAd) {
            // Clears the previous ad's opened state and holder before the new ad is handled.
            reset()
            if(AdReceiveChecker.isRewarded(ad,AdFormat.REWARDED)) {
                // When scope is null nothing runs, so the publisher is not told the ad was
                // received.
                scope?.launch {
                    loadAd(ad)
                    // The publisher is notified on the main thread, and only after loadAd returns.
                    withContext(Dispatchers.Main) {
                        externalListener?.onAdReceived(ad)
                        finishReceiving()
                    }
                }
            }
            else {
                // The RewardedAd found inside the ad may be null; it is passed on to the holder
                // and the adapter as it is.
                val pobRewardedAd = ReflectionHelper.findObject(RewardedAd::class.java, ad, 1)
                adHolder = PobAdHolder(ad, pobRewardedAd, externalListener)

                // The nested adapter gets copied params whose listener comes from the holder and
                // whose view is a new AHGamRewardedAd.
                val adapter = RewardedAdAdapter(
                    mediationParams.copy(
                        adListener = adHolder?.getLoadCallback(),
                        adView = AHGamRewardedAd(),
                    ),
                    PobBlockReasonListener()
                )
                adapter.notifyLoaded(pobRewardedAd)
                // On this path the publisher is notified right away, not from a coroutine.
                externalListener?.onAdReceived(ad)
            }
        }

        override fun onAppLeaving(ad: POBRewardedAd) {
            externalListener?.onAppLeaving(ad)
        }
    }

    private inner class PobBlockReasonListener : AdEventListener {
        override fun onBlockReasons(adBlockReasons: Array<AdBlockReason>) {
            // Block reasons from the nested RewardedAdAdapter take the same path as this adapter's
            // own.
            notifyAdBlocked(adBlockReasons)
        }
    }
}
