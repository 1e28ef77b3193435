package androidx.media3.exoplayer.audio

import android.content.Context
import android.view.LayoutInflater
import com.garlano.coreprovider.ads.natives.NativeAdRequest
import com.garlano.coreprovider.ads.natives.admob.AdMobNativeAdRequest
import com.garlano.coreprovider.ads.natives.admob.AdMobNativeRequest
import com.garlano.coreprovider.ads.natives.data.NativeAdViewInflater
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import io.reactivex.MaybeEmitter

/**
 * The delivery of a loaded native ad (the app's own code under this name), run on the main
 * thread: builds the ad's view from the slot's layout, as AdMobNativeAdRequest does, and hands it
 * to the waiting slot. A slot that has gone meanwhile gets nothing and nothing is inflated.
 */
class u(
    @JvmField val emitter: MaybeEmitter<NativeAdRequest.LoadSuccess>,
    @JvmField val context: Context,
    @JvmField val inflater: NativeAdViewInflater,
    @JvmField val request: AdMobNativeRequest,
    @JvmField val ad: NativeAd,
) : Runnable {

    override fun run() {
        if (emitter.isDisposed) return
        val nativeAdView = NativeAdView(context)
        val bindings = inflater.inflate(LayoutInflater.from(context), nativeAdView, true)
        val binder = AdMobNativeAdRequest(request.placement)
        binder.bindViewsToAdMob(context, nativeAdView, bindings)
        nativeAdView.setNativeAd(ad)
        binder.bindData(bindings, ad)
        emitter.onSuccess(NativeAdRequest.LoadSuccess(nativeAdView))
    }
}
