/*
 * Bridges the Huawei native ad loader back into an RxJava Maybe. The listener receives the loaded
 * ad and posts a runnable to the main looper. The runnable then either emits a LoadSuccess
 * wrapping a new NativeView, or destroys the ad when the subscriber has already gone away.
 */
package com.garlano.coreprovider.ads.natives.huawei

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.garlano.coreprovider.ads.natives.NativeAdRequest
import com.huawei.hms.ads.nativead.NativeAd
import com.huawei.hms.ads.nativead.NativeView
import io.reactivex.MaybeEmitter

// Hands the loaded ad over to the main thread.
internal class NativeAdLoadedListener(val request: HuaweiNativeAdRequest,
                                      val context: Context,
                                      val emitter: MaybeEmitter<NativeAdRequest.LoadSuccess>) : NativeAd.NativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        // The NativeView is only created inside run(), so the view is built on the main thread
        // whichever thread delivers this callback.
        Handler(Looper.getMainLooper()).post(HuaweiNativeAdLoadedRunnable(this, ad))
    }
}

internal class HuaweiNativeAdLoadedRunnable(private val loader: NativeAdLoadedListener,
                                            private val ad: NativeAd) : Runnable {
    override fun run() {
        // The subscriber may dispose between the load and this posted run; the ad is then
        // destroyed instead of emitted.
        if(!loader.emitter.isDisposed) {
            val nativeView = NativeView(loader.context)
            val request = loader.request

            // The block runs when LoadSuccess invokes it with a finder; it registers the asset
            // views first and then attaches the ad.
            loader.emitter.onSuccess(NativeAdRequest.LoadSuccess(
                    nativeData = request.toGenericData(ad),
                    contentView = nativeView) { finder ->
                request.bindViewsToHuawei(loader.context, nativeView, finder)
                nativeView.setNativeAd(ad)
            })
        } else {
            ad.destroy()
        }
    }
}
