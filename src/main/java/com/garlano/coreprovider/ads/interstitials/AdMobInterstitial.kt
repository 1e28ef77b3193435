/*
 * Builds one AdMob interstitial request for a single configured ad unit and holds the resulting
 * ad. loadAd adds consent, Amazon and AppLovin extras to an AdRequest builder, then hands it to a
 * main-thread runnable. InterstitialLoadCallback later fills loadedAd, and InterstitialManager
 * reads it when showing. A new instance is made for every load attempt, so each attempt gets its
 * own trace and MibeFen ad object.
 */
package com.garlano.coreprovider.ads.interstitials

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.media3.extractor.text.a_2
import com.ad4game.admobadapter.AdmobCustomEventManager
import com.amazon.admob_adapter.APSAdMobCustomEvent
import com.amazon.device.ads.DTBAdUtil
import com.android.billingclient.api.w
import com.garlano.coreprovider.ads.domain.InterstitialAdsConfiguration
import com.garlano.coreprovider.ads.networks.amazon.Amazon
import com.garlano.coreprovider.ads.networks.applovin.AppLovinExtras
import com.garlano.ituner.ad.AdManager
import com.mibefen.sdk.engine.mediators.admob.interstitial.AHAdMobInterstitialAd
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.perf.metrics.Trace
import com.reklamup.ads.admob.AdmobCustomEventInterstitial
import net.premiumads.sdk.admob.PremiumInterstitialAd
import androidx.core.os.bundleOf

class AdMobInterstitial(
    val request: InterstitialAdsConfiguration,
    val mibeFenEnabled: Boolean,
) {

    val buffer = a_2(16)
    /**
     * Passed to MibeFen.getInterstitialResult in InterstitialLoadCallback.onAdLoaded, but only
     * when mibeFenEnabled is true.
     */
    @JvmField val mibeFenAd = AHAdMobInterstitialAd()

    /**
     * Stays null until a load succeeds and passes the MibeFen check; showInterstitial treats null
     * as not available and reloads the request.
     */
    @JvmField var loadedAd: InterstitialAd? = null

    /**
     * For nickname "home" with MibeFen enabled the name is
     * "INTERSTITIAL_SUCCESS_home_parallel_MIBEFEN". Returns null if creating or starting the
     * trace throws.
     */
    fun createTrace(): Trace? {
        return runCatching {
            Trace.create(
                buildString {
                    append("INTERSTITIAL_SUCCESS_${request.nickname}")
                    append("_parallel")
                    if (mibeFenEnabled)
                        append("_MIBEFEN")
                },
            ).also {
                it.start()
            }
        }.getOrNull()
    }

    fun loadAd(activity: Activity, userConsent: Boolean?, loadCallback: w, adManager: AdManager) {
        // An empty ad unit id ends the load at once with loadCallback.B(), and no AdRequest is
        // built or posted.
        if (request.adUnitId.isEmpty()) {
            loadCallback.B()
            return
        }

        val builder = AdRequest.Builder().apply {
            // Only an explicit true adds the bundle; null and false leave the extras untouched.
            // The same bundle is attached for all four adapters.
            if (userConsent == true) {
                val npaBundle = bundleOf(Pair("npa", "1"))
                addNetworkExtrasBundle(AdMobAdapter::class.java, npaBundle)
                addNetworkExtrasBundle(AdmobCustomEventInterstitial::class.java, npaBundle)
                addNetworkExtrasBundle(PremiumInterstitialAd::class.java, npaBundle)
                addNetworkExtrasBundle(AdmobCustomEventManager::class.java, npaBundle)
            }

            // amazonSlotId only decides whether an Amazon bundle is attempted; the UUID itself
            // comes from Amazon.slotUuid, and a null or empty one skips the bundle.
            val apsSlotUuid: String? = request.amazonSlotId?.let {
                Amazon.slotUuid
            }
            if (!apsSlotUuid.isNullOrEmpty()) {
                addNetworkExtrasBundle(APSAdMobCustomEvent::class.java, DTBAdUtil.createAdMobInterstitialRequestBundle(apsSlotUuid))
            }

            AppLovinExtras.addExtras(this)
        }

        // The ad itself is requested on the main thread
        Handler(Looper.getMainLooper()).post(androidx.work.d(this, loadCallback, adManager, activity, builder, 1))
    }

    override fun toString() = "AdMob(${request.nickname})"
}
