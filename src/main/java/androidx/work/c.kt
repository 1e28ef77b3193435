package androidx.work

import android.content.Context
import android.os.Bundle
import com.garlano.coreprovider.ads.natives.NativeAdRequest
import com.garlano.coreprovider.ads.natives.admob.AdMobNativeListener
import com.garlano.coreprovider.ads.natives.admob.AdMobNativeRequest
import com.garlano.coreprovider.ads.natives.data.NativeAdViewInflater
import com.garlano.ituner.ad.AdManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * One network's native ad load (the app's own code under this name), the source that a native
 * slot subscribes to: each subscription asks the ads SDK for the request's ad unit, with
 * non-personalised ads when there is no consent. The loaded ad goes to AdMobNativeListener, which
 * builds its view; a failed load completes empty, so the slot tries the next network.
 */
class c(
    @JvmField val request: AdMobNativeRequest,
    @JvmField val context: Context,
    @JvmField val inflater: NativeAdViewInflater,
    @JvmField val adManager: AdManager,
    @JvmField val consent: Boolean,
) : MaybeOnSubscribe<NativeAdRequest.LoadSuccess> {

    override fun subscribe(emitter: MaybeEmitter<NativeAdRequest.LoadSuccess>) {
        val options = NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
        val loader = AdLoader.Builder(context, request.placement.adUnitId)
            .forNativeAd(AdMobNativeListener(request, context, emitter, inflater, adManager))
            .withNativeAdOptions(options)
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    if (!emitter.isDisposed) emitter.onComplete()
                }
            })
            .build()
        val adRequest = AdRequest.Builder()
        if (!consent) {
            adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("npa", "1") })
        }
        loader.loadAd(adRequest.build())
    }
}
