/*
 * Defines one native ad network's request: load returns a Maybe whose value is a LoadSuccess
 * wrapping the root view of the inflated ad.
 */
package com.garlano.coreprovider.ads.natives

import android.content.Context
import android.view.ViewGroup

import com.garlano.coreprovider.ads.listeners.AdsPaidEventListener
import com.garlano.coreprovider.ads.natives.data.NativeAdViewInflater

import io.reactivex.Maybe

abstract class NativeAdRequest {
    abstract fun load(
        context: Context,
        disablePersonalizedAds: Boolean,
        inflater: NativeAdViewInflater,
        listener: AdsPaidEventListener,
    ): Maybe<LoadSuccess>

    class LoadSuccess(val nativeRootView: ViewGroup)
}
