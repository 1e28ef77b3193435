/*
 * Receives a loaded AdMob native ad in one of two modes, chosen by which constructor runs. A
 * type-0 listener creates a type-1 copy with the same fields. It hands that copy the ad directly
 * or, when request.useCoroutines is set, launches a NativeAdLoadTask with the copy in GlobalScope
 * on the IO dispatcher. A type-1 listener attaches a paid-event listener to the ad and posts a
 * task carrying the emitter, context, inflater, request and ad to the main thread.
 */
package com.garlano.coreprovider.ads.natives.admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.audio.u;

import com.garlano.coreprovider.ads.appopen.AppOpenPaidEventListener;
import com.garlano.coreprovider.ads.natives.NativeAdRequest;
import com.garlano.coreprovider.ads.natives.data.NativeAdViewInflater;
import com.garlano.ituner.ad.AdManager;
import com.google.android.gms.ads.nativead.NativeAd;

import io.reactivex.MaybeEmitter;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.GlobalScope;

public final class AdMobNativeListener implements NativeAd.OnNativeAdLoadedListener {
    // 0: schedules the load, 1: delivers the loaded ad
    public final int type;
    public final AdMobNativeRequest request;
    public final Context context;
    public final MaybeEmitter<NativeAdRequest.LoadSuccess> resultObserver;
    public final NativeAdViewInflater viewInflater;
    public final AdManager adConfig;

    /**
     * Same fields as the other constructor in a different parameter order; this order yields type
     * 1.
     */
    public AdMobNativeListener(AdManager adConfig, MaybeEmitter<NativeAdRequest.LoadSuccess> resultObserver, Context context, NativeAdViewInflater viewInflater, AdMobNativeRequest request) {
        this.type = 1;
        this.adConfig = adConfig;
        this.resultObserver = resultObserver;
        this.context = context;
        this.viewInflater = viewInflater;
        this.request = request;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        switch (type) {
            case 0:
                AdMobNativeRequest request = this.request;
                MaybeEmitter<NativeAdRequest.LoadSuccess> resultObserver = this.resultObserver;
                AdMobNativeListener listener = new AdMobNativeListener(adConfig, resultObserver, context, viewInflater, request);

                // Without coroutines the type-1 copy runs on the calling thread, so delivery still
                // ends with its main-thread post.
                if (!request.useCoroutines) {
                    listener.onNativeAdLoaded(ad);
                    break;
                }

                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                Job job = BuildersKt.launch(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, new NativeAdLoadTask(ad, request, resultObserver, listener, null));
                NativeLoadJob nativeLoadJob = new NativeLoadJob(job, request);
                // The launched job is registered on resultObserver, which cancels it when the slot goes.
                resultObserver.setCancellable(nativeLoadJob);
                return;
            default:
                // The paid-event listener is attached before the main-thread post, so it is in
                // place before the posted task runs.
                ad.setOnPaidEventListener(new AppOpenPaidEventListener(adConfig, 3));
                new Handler(Looper.getMainLooper()).post(new u(this.resultObserver, context, viewInflater, this.request, ad));
                break;
        }
    }

    /**
     * Parameter order alone marks this constructor as type 0.
     */
    public AdMobNativeListener(AdMobNativeRequest request, Context context, MaybeEmitter<NativeAdRequest.LoadSuccess> resultObserver, NativeAdViewInflater viewInflater, AdManager adConfig) {
        this.type = 0;
        this.request = request;
        this.context = context;
        this.resultObserver = resultObserver;
        this.viewInflater = viewInflater;
        this.adConfig = adConfig;
    }
}
