/*
 * Loads one native ad by walking the factory's current network order and returning the first
 * success. concatMap subscribes to each network's request only after the previous one ends without
 * a result. A network that throws while being created, or whose Maybe errors, becomes an empty
 * result, so the next network is tried. The paid event listener given at construction is passed to
 * every request.
 */
package com.garlano.coreprovider.ads.natives

import android.content.Context

import com.garlano.coreprovider.ads.listeners.AdsPaidEventListener
import com.garlano.coreprovider.ads.natives.data.NativeAdViewInflater
import com.garlano.coreprovider.ads.natives.factory.NativeAdsFactory

import io.reactivex.Maybe
import io.reactivex.Observable

import timber.log.Timber

class NativeWrapper(
    private val nativeAdsFactory: NativeAdsFactory,
    private val paidEventListener: AdsPaidEventListener,
) {

    fun loadAd(
        context: Context,
        disablePersonalizedAds: Boolean,
        inflater: NativeAdViewInflater,
    ): Maybe<NativeAdRequest.LoadSuccess> {
        return Observable
            .fromIterable(nativeAdsFactory.currentNetworksOrder)
            // Try each network in order; failing ones are skipped
            .concatMap { networkName: String ->
                try {
                    nativeAdsFactory
                        .createNative(networkName)
                        .load(context, disablePersonalizedAds, inflater, paidEventListener)
                        .toObservable()
                        .onErrorResumeNext(Observable.empty<NativeAdRequest.LoadSuccess>())
                }
                catch (e: Exception) {
                    Timber.tag("NativeWrapper").w("Error while loading native from $networkName")
                    Observable.empty<NativeAdRequest.LoadSuccess>()
                }
            }
            .elementAt(0)
    }
}
