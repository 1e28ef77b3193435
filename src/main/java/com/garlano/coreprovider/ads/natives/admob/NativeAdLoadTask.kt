package com.garlano.coreprovider.ads.natives.admob

import com.garlano.coreprovider.ads.natives.NativeAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import io.reactivex.MaybeEmitter
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A loaded native ad handled off the ads SDK's callback, in a coroutine (when its request asks for
 * one): unless the waiting slot has gone, the delivering listener takes the ad.
 */
class NativeAdLoadTask(
    private val ad: NativeAd,
    request: AdMobNativeRequest,
    private val emitter: MaybeEmitter<NativeAdRequest.LoadSuccess>,
    private val listener: AdMobNativeListener,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!emitter.isDisposed) listener.onNativeAdLoaded(ad)
    }
}
